// Stand-in for yFiles: hands the layout to ELK Layered, top to bottom, with the minimal node and layer
// distances as its spacings; the other settings are taken and not used.
package y.layout.hierarchic;

import org.eclipse.elk.alg.layered.LayeredLayoutProvider;
import org.eclipse.elk.alg.layered.options.LayeredOptions;
import org.eclipse.elk.core.options.Direction;
import org.eclipse.elk.graph.ElkNode;
import org.eclipse.elk.graph.util.ElkGraphUtil;

import y.layout.ElkLayout;
import y.layout.LayoutGraph;

public class HierarchicLayouter extends y.layout.CanonicMultiStageLayouter {
	private double minimalNodeDistance = 20;
	private double minimalLayerDistance = 20;

	public void doLayout(LayoutGraph graph) {
		ElkNode root = ElkGraphUtil.createGraph();
		root.setProperty(LayeredOptions.DIRECTION, Direction.DOWN);
		root.setProperty(LayeredOptions.SPACING_NODE_NODE, minimalNodeDistance);
		root.setProperty(LayeredOptions.SPACING_NODE_NODE_BETWEEN_LAYERS, minimalLayerDistance);
		ElkLayout.run(graph, new LayeredLayoutProvider(), root);
	}

	public void setRoutingStyle(byte value) {
	}

	public void setMinimalNodeDistance(double value) {
		minimalNodeDistance = value;
	}

	public void setMinimalEdgeDistance(double value) {
	}

	public void setMinimalLayerDistance(double value) {
		minimalLayerDistance = value;
	}

	public void setLayeringStrategy(byte value) {
	}

	public void setLayoutStyle(byte value) {
	}

	public void setRemoveFalseCrossings(boolean value) {
	}
}

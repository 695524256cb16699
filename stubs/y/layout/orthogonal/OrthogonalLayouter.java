// Stand-in for yFiles: no served package makes a true orthogonal layout, so this hands the layout to
// ELK Layered, top to bottom, with orthogonal edge routing; the settings are taken and not used.
package y.layout.orthogonal;

import org.eclipse.elk.alg.layered.LayeredLayoutProvider;
import org.eclipse.elk.alg.layered.options.LayeredOptions;
import org.eclipse.elk.core.options.Direction;
import org.eclipse.elk.core.options.EdgeRouting;
import org.eclipse.elk.graph.ElkNode;
import org.eclipse.elk.graph.util.ElkGraphUtil;

import y.layout.ElkLayout;
import y.layout.LayoutGraph;

public class OrthogonalLayouter extends y.layout.CanonicMultiStageLayouter {
	public void doLayout(LayoutGraph graph) {
		layout(graph, LayeredOptions.ASPECT_RATIO.getDefault());
	}

	/** The layout of all three orthogonal layouters, with the aspect ratio that ELK aims at. */
	static void layout(LayoutGraph graph, double aspectRatio) {
		ElkNode root = ElkGraphUtil.createGraph();
		root.setProperty(LayeredOptions.DIRECTION, Direction.DOWN);
		root.setProperty(LayeredOptions.EDGE_ROUTING, EdgeRouting.ORTHOGONAL);
		root.setProperty(LayeredOptions.ASPECT_RATIO, aspectRatio);
		ElkLayout.run(graph, new LayeredLayoutProvider(), root);
	}

	public void setPerceivedBendsOptimizationEnabled(boolean value) {
	}

	public void setUseCrossingPostprocessing(boolean value) {
	}

	public void setUseLengthReduction(boolean value) {
	}

	public void setUseRandomization(boolean value) {
	}

	public void setUseSpacePostprocessing(boolean value) {
	}

	public void setLayoutStyle(int value) {
	}
}

// Stand-in for yFiles: hands the layout to ELK Force; the settings are taken and not used.
package y.layout.organic;

import org.eclipse.elk.alg.force.ForceLayoutProvider;
import org.eclipse.elk.graph.util.ElkGraphUtil;

import y.layout.ElkLayout;
import y.layout.LayoutGraph;

/**
 * Each setter is empty, unlike yFiles, where these values tune the force-directed layout.
 */
public class OrganicLayouter extends y.layout.CanonicMultiStageLayouter {
	public void doLayout(LayoutGraph graph) {
		ElkLayout.run(graph, new ForceLayoutProvider(), ElkGraphUtil.createGraph());
	}

	public void setActivateDeterministicMode(boolean value) {
	}

	public void setActivateTreeBeautifier(boolean value) {
	}

	public void setAttraction(int value) {
	}

	public void setFinalTemperature(double value) {
	}

	public void setGravityFactor(double value) {
	}

	public void setGroupNodeCompactness(double value) {
	}

	public void setInitialTemperature(double value) {
	}

	public void setIterationFactor(double value) {
	}

	public void setObeyNodeSize(boolean value) {
	}

	public void setPreferredEdgeLength(int value) {
	}

	public void setRepulsion(int value) {
	}
}

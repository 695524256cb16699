// Stand-in for yFiles (y.layout.router.OrthogonalEdgeRouter): routes as PortSideRouting does; the
// settings are taken and not used.
package y.layout.router;

import y.layout.LayoutGraph;
import y.layout.Layouter;

/**
 * Each setter is empty, unlike yFiles, where these values shape the orthogonal routes.
 */
public class OrthogonalEdgeRouter implements Layouter {
	public void doLayout(LayoutGraph graph) {
		PortSideRouting.route(graph);
	}

	public void setRoutingStyle(byte value) {
	}

	public void setCrossingCost(double value) {
	}

	public void setLocalCrossingMinimizationEnabled(boolean value) {
	}

	public void setReroutingEnabled(boolean value) {
	}

	public void setGridRoutingEnabled(boolean value) {
	}

	public void setGridSpacing(int value) {
	}

	public void setMinimumDistance(int value) {
	}

	public void setMinimumDistanceToNode(int value) {
	}

	public void setCoupledDistances(boolean value) {
	}

	public void setCenterToSpaceRatio(double value) {
	}

	public void setBadOrthogonal(boolean value) {
	}

	public void setCustomBorderCapacityEnabled(boolean value) {
	}

	public void setCustomBorderCapacity(int value) {
	}
}

// Stand-in for yFiles: the algorithm is yFiles' own and is not rebuilt; it takes its settings and
// leaves positions and paths as they are.
package y.layout.router;

public class OrganicEdgeRouter extends y.layout.CanonicMultiStageLayouter {
	public static final Object ROUTE_EDGE_DPKEY = "y.layout.router.OrganicEdgeRouter.ROUTE_EDGE_DPKEY";

	public void setRoutingAll(boolean value) {
	}

	public void setUsingBends(boolean value) {
	}

	public void setMinimalDistance(double value) {
	}
}

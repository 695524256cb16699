// Stand-in for yFiles (y.layout.router.ChannelEdgeRouter): routes as PortSideRouting does; the
// strategies are taken and not used.
package y.layout.router;

import y.layout.LayoutGraph;
import y.layout.Layouter;

public class ChannelEdgeRouter implements Layouter {
	public static final Object AFFECTED_EDGES = "y.layout.router.ChannelEdgeRouter.AFFECTED_EDGES";

	public void doLayout(LayoutGraph graph) {
		PortSideRouting.route(graph);
	}

	public void setPathFinderStrategy(Object strategy) {
	}

	public void setEdgeDistributionStrategy(Object strategy) {
	}
}

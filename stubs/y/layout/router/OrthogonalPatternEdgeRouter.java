// Stand-in for yFiles: the algorithm is yFiles' own and is not rebuilt; it takes its settings and
// leaves positions and paths as they are.
package y.layout.router;

public class OrthogonalPatternEdgeRouter {
	public void setAffectedEdgesDPKey(Object value) {
	}

	public void setMinimumDistance(double value) {
	}

	public void setGridRoutingEnabled(boolean value) {
	}

	public void setGridWidth(double value) {
	}

	public void setBendCost(double value) {
	}

	public void setEdgeCrossingCost(double value) {
	}

	public void setNodeCrossingCost(double value) {
	}

	public void setEdgeOverlapCost(double value) {
	}
}

// Stand-in for yFiles: the algorithm is yFiles' own and is not rebuilt; it takes its settings and
// leaves positions and paths as they are.
package y.layout.router;

public class OrthogonalSegmentDistributionStage {
	public void setAffectedEdgesDPKey(Object value) {
	}

	public void setPreferredDistance(double value) {
	}

	public void setGridEnabled(boolean value) {
	}

	public void setGridWidth(double value) {
	}

	public void setGridWidthAdjustable(boolean value) {
	}

	public void setPreferredDistanceAdjustable(boolean value) {
	}
}

// Stand-in for yFiles: the algorithm is yFiles' own and is not rebuilt; it takes its settings and
// leaves positions and paths as they are.
package y.layout.hierarchic;

public class ConstraintLayerer {
	public void setAllowSameLayerEdges(boolean value) {
	}

	public static ConstraintFactory createConstraintFactory(y.base.Graph graph) {
		return new ConstraintFactory();
	}

	public static class ConstraintFactory {
		public void addPlaceNodeAtTopConstraint(y.base.Node node) {
		}

		public void addPlaceNodeBelowConstraint(y.base.Node above, y.base.Node below) {
		}

		public void addPlaceNodeInSameLayerConstraint(y.base.Node reference, y.base.Node node) {
		}

		public void dispose() {
		}
	}
}

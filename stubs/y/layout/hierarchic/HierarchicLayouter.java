// Stand-in for yFiles: the algorithm is yFiles' own and is not rebuilt; it takes its settings and
// leaves positions and paths as they are.
package y.layout.hierarchic;

public class HierarchicLayouter extends y.layout.CanonicMultiStageLayouter {
	public void setRoutingStyle(byte value) {
	}

	public void setMinimalNodeDistance(double value) {
	}

	public void setMinimalEdgeDistance(double value) {
	}

	public void setMinimalLayerDistance(double value) {
	}

	public void setLayeringStrategy(byte value) {
	}

	public void setLayoutStyle(byte value) {
	}

	public void setRemoveFalseCrossings(boolean value) {
	}
}

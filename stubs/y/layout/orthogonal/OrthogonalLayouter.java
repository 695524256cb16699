// Stand-in for yFiles: the algorithm is yFiles' own and is not rebuilt; it takes its settings and
// leaves positions and paths as they are.
package y.layout.orthogonal;

public class OrthogonalLayouter extends y.layout.CanonicMultiStageLayouter {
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

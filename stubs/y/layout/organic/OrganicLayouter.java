// Stand-in for yFiles: the algorithm is yFiles' own and is not rebuilt; it takes its settings and
// leaves positions and paths as they are.
package y.layout.organic;

public class OrganicLayouter extends y.layout.CanonicMultiStageLayouter {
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

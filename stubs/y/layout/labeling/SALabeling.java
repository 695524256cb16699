// Stand-in for yFiles (y.layout.labeling.SALabeling): labels as AbstractLabelingAlgorithm does.
package y.layout.labeling;

public class SALabeling extends MISLabelingAlgorithm {
	public void setDeterministicModeEnabled(boolean enabled) {
	}
}

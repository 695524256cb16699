// Stand-in for yFiles (y.layout.PortCandidateSet): taken by the hierarchic layouter, whose algorithm
// is not rebuilt.
package y.layout;

public class PortCandidateSet {
	public static final Object NODE_DP_KEY = "y.layout.PortCandidateSet.NODE_DP_KEY";

	/**
	 * Keeps nothing, unlike yFiles, where the set holds the candidate and its capacity.
	 */
	public void add(PortCandidate candidate, int connections) {
	}
}

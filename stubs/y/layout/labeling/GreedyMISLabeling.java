// Stand-in for yFiles (y.layout.labeling.GreedyMISLabeling): labels as AbstractLabelingAlgorithm does.
package y.layout.labeling;

public class GreedyMISLabeling extends MISLabelingAlgorithm {
}

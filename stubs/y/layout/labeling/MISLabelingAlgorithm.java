// Stand-in for yFiles (y.layout.labeling.MISLabelingAlgorithm): only the profit model is used; node and
// label overlaps are always removed.
package y.layout.labeling;

import y.layout.ProfitModel;

public abstract class MISLabelingAlgorithm extends AbstractLabelingAlgorithm {
	public void setProfitModel(ProfitModel model) {
		profitModel = model;
	}

	public void setPlaceEdgeLabels(boolean place) {
	}

	public void setPlaceNodeLabels(boolean place) {
	}

	public void setRemoveNodeOverlaps(boolean remove) {
	}

	public void setRemoveEdgeOverlaps(boolean remove) {
	}

	public void setOptimizationStrategy(byte strategy) {
	}
}

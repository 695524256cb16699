// Stand-in for yFiles (y.layout.labeling.AbstractLabelingAlgorithm): moves each selected edge label
// to its model's candidate of highest profit.
package y.layout.labeling;

import y.base.DataProvider;
import y.base.EdgeCursor;
import y.layout.LabelCandidate;
import y.layout.LabelRanking;
import y.layout.ProfitModel;
import y.view.EdgeLabel;
import y.view.EdgeRealizer;
import y.view.Graph2D;

public abstract class AbstractLabelingAlgorithm {
	ProfitModel profitModel = new LabelRanking();

	public double getProfit(LabelCandidate candidate) {
		return profitModel.getProfit(candidate);
	}

	public void label(Graph2D graph, Object selectionKey) {
		DataProvider selection = graph.getDataProvider(selectionKey);
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
			EdgeRealizer r = graph.getRealizer(ec.edge());
			for (int i = 0; i < r.labelCount(); i++) {
				EdgeLabel label = r.getLabel(i);
				if (!selection.getBool(label))
					continue;
				LabelCandidate best = null;
				for (Object o : label.getLabelModel().getLabelCandidates(label, r, r.getSourceRealizer(), r.getTargetRealizer()))
					if (best == null || getProfit((LabelCandidate) o) > getProfit(best))
						best = (LabelCandidate) o;
				label.setModelParameter(best.getParameter());
			}
		}
	}
}

// Stand-in for yFiles (y.layout.labeling.AbstractLabelingAlgorithm): moves each selected edge label
// to one of its model's candidates of highest profit, removing node and label overlaps: of those, one
// that overlaps no node and no label placed before it, the nearest to the label's current box; when
// every candidate overlaps, the one that overlaps least.
package y.layout.labeling;

import java.util.ArrayList;
import java.util.List;

import y.base.DataProvider;
import y.base.EdgeCursor;
import y.base.NodeCursor;
import y.geom.YRectangle;
import y.layout.LabelCandidate;
import y.layout.LabelRanking;
import y.layout.ProfitModel;
import y.view.EdgeLabel;
import y.view.EdgeRealizer;
import y.view.Graph2D;
import y.view.NodeRealizer;

public abstract class AbstractLabelingAlgorithm {
	ProfitModel profitModel = new LabelRanking();

	public double getProfit(LabelCandidate candidate) {
		return profitModel.getProfit(candidate);
	}

	public void label(Graph2D graph, Object selectionKey) {
		DataProvider selection = graph.getDataProvider(selectionKey);
		List<YRectangle> taken = new ArrayList<>();
		for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
			NodeRealizer nr = graph.getRealizer(nc.node());
			taken.add(new YRectangle(nr.getX(), nr.getY(), nr.getWidth(), nr.getHeight()));
		}
		// Only edge labels are moved here, and nodes only block space; the yFiles labeling
		// algorithms can also place node labels.
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
			EdgeRealizer r = graph.getRealizer(ec.edge());
			for (int i = 0; i < r.labelCount(); i++) {
				EdgeLabel label = r.getLabel(i);
				if (!selection.getBool(label))
					continue;
				List<LabelCandidate> candidates = new ArrayList<>();
				for (Object o : label.getLabelModel().getLabelCandidates(label, r, r.getSourceRealizer(), r.getTargetRealizer()))
					candidates.add((LabelCandidate) o);
				double highest = -Double.MAX_VALUE;
				for (LabelCandidate candidate : candidates)
					highest = Math.max(highest, getProfit(candidate));
				YRectangle current = label.getBox();
				LabelCandidate best = null;
				double bestOverlap = 0;
				double bestDistance = 0;
				for (LabelCandidate candidate : candidates) {
					if (getProfit(candidate) < highest)
						continue;
					YRectangle box = candidate.getBoundingBox();
					double overlap = 0;
					for (YRectangle other : taken)
						overlap += overlap(box, other);
					double distance = Math.hypot(box.getX() - current.getX(), box.getY() - current.getY());
					if (best == null || overlap < bestOverlap || (overlap == bestOverlap && distance < bestDistance)) {
						best = candidate;
						bestOverlap = overlap;
						bestDistance = distance;
					}
				}
				label.setModelParameter(best.getParameter());
				taken.add(best.getBoundingBox());
			}
		}
	}

	private static double overlap(YRectangle a, YRectangle b) {
		double width = Math.min(a.getX() + a.getWidth(), b.getX() + b.getWidth()) - Math.max(a.getX(), b.getX());
		double height = Math.min(a.getY() + a.getHeight(), b.getY() + b.getHeight()) - Math.max(a.getY(), b.getY());
		return width > 0 && height > 0 ? width * height : 0;
	}
}

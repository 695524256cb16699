// Stand-in for yFiles: takes the layers from the ConstraintLayerer that it is given and makes them rows
// from the top, each row's nodes left to right in their current x order, with the node to node distance
// between neighbouring nodes and between the rows; the edges run straight. The other settings are
// taken and not used.
package y.layout.hierarchic;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import y.base.EdgeCursor;
import y.base.Node;
import y.layout.ElkLayout;
import y.layout.LayoutGraph;
import y.layout.hierarchic.incremental.OldLayererWrapper;

public class IncrementalHierarchicLayouter extends y.layout.CanonicMultiStageLayouter {
	public static final Object LAYER_VALUE_HOLDER_DPKEY = "y.layout.hierarchic.IncrementalHierarchicLayouter.LAYER_VALUE_HOLDER_DPKEY";

	private double nodeToNodeDistance = 30;
	private OldLayererWrapper fromScratchLayerer;

	public void doLayout(LayoutGraph graph) {
		Map<Integer, List<Node>> rows = new TreeMap<>();
		for (Map.Entry<Node, Integer> entry : fromScratchLayerer.getLayerer().assignLayers(graph).entrySet())
			rows.computeIfAbsent(entry.getValue(), layer -> new ArrayList<>()).add(entry.getKey());
		double top = 0;
		for (List<Node> row : rows.values()) {
			row.sort(Comparator.comparingDouble(graph::getCenterX));
			double height = 0;
			for (Node node : row)
				height = Math.max(height, graph.getHeight(node));
			double left = 0;
			for (Node node : row) {
				graph.setCenter(node, left + graph.getWidth(node) / 2, top + height / 2);
				left += graph.getWidth(node) + nodeToNodeDistance;
			}
			top += height + nodeToNodeDistance;
		}
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
			ElkLayout.straighten(graph, ec.edge());
	}

	public void setConsiderNodeLabelsEnabled(boolean value) {
	}

	public void setIntegratedEdgeLabelingEnabled(boolean value) {
	}

	public void setEdgeToEdgeDistance(double value) {
	}

	public void setNodeToEdgeDistance(double value) {
	}

	public void setNodeToNodeDistance(double value) {
		nodeToNodeDistance = value;
	}

	public void setLayoutOrientation(byte value) {
	}

	public void setFixedElementsLayerer(Object value) {
	}

	public void setFromScratchLayerer(OldLayererWrapper value) {
		fromScratchLayerer = value;
	}
}

// Stand-in for yFiles: layers from the constraints that createConstraintFactory keeps with a graph
// until dispose(). A node placed at the top, or with no constraint, is in layer 0; a below constraint
// puts its node at least one layer under the other; same-layer constraints share a layer.
package y.layout.hierarchic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import y.base.Graph;
import y.base.Node;
import y.base.NodeCursor;

public class ConstraintLayerer {
	private static final Map<Graph, ConstraintFactory> FACTORIES = new WeakHashMap<>();

	public void setAllowSameLayerEdges(boolean value) {
	}

	public static ConstraintFactory createConstraintFactory(Graph graph) {
		ConstraintFactory factory = new ConstraintFactory(graph);
		FACTORIES.put(graph, factory);
		return factory;
	}

	/** Each node's layer, 0 at the top. */
	public Map<Node, Integer> assignLayers(Graph graph) {
		Map<Node, Integer> layers = new LinkedHashMap<>();
		for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next())
			layers.put(nc.node(), 0);
		ConstraintFactory constraints = FACTORIES.get(graph);
		if (constraints == null)
			return layers;
		boolean changed = true;
		for (int pass = 0; changed && pass <= layers.size(); pass++) {
			changed = false;
			for (Node[] pair : constraints.below)
				changed |= lift(layers, pair[1], layers.getOrDefault(pair[0], 0) + 1);
			for (Node[] pair : constraints.sameLayer) {
				int layer = Math.max(layers.getOrDefault(pair[0], 0), layers.getOrDefault(pair[1], 0));
				changed |= lift(layers, pair[0], layer) | lift(layers, pair[1], layer);
			}
		}
		return layers;
	}

	private static boolean lift(Map<Node, Integer> layers, Node node, int layer) {
		if (layers.getOrDefault(node, 0) >= layer)
			return false;
		layers.put(node, layer);
		return true;
	}

	public static class ConstraintFactory {
		private final Graph graph;
		private final List<Node[]> below = new ArrayList<>();
		private final List<Node[]> sameLayer = new ArrayList<>();

		ConstraintFactory(Graph graph) {
			this.graph = graph;
		}

		public void addPlaceNodeAtTopConstraint(Node node) {
		}

		public void addPlaceNodeBelowConstraint(Node above, Node below) {
			this.below.add(new Node[] { above, below });
		}

		public void addPlaceNodeInSameLayerConstraint(Node reference, Node node) {
			sameLayer.add(new Node[] { reference, node });
		}

		public void dispose() {
			FACTORIES.remove(graph, this);
		}
	}
}

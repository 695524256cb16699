// Stand-in for yFiles (y.base.Graph): nodes, edges and data providers by key.
package y.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Graph {
	private final List<Node> nodeList = new ArrayList<>();
	private final List<Edge> edgeList = new ArrayList<>();
	private final Map<Object, DataProvider> dataProviders = new HashMap<>();

	public Node createNode() {
		Node node = new Node(this);
		nodeList.add(node);
		return node;
	}

	public Edge createEdge(Node source, Node target) {
		Edge edge = new Edge(source, target);
		edgeList.add(edge);
		return edge;
	}

	public void removeNode(Node node) {
		edgeList.removeIf(edge -> edge.source() == node || edge.target() == node);
		nodeList.remove(node);
	}

	public boolean containsEdge(Node source, Node target) {
		for (Edge edge : edgeList)
			if (edge.source() == source && edge.target() == target)
				return true;
		return false;
	}

	public NodeCursor nodes() {
		return new NodeCursor(new ArrayList<>(nodeList));
	}

	public EdgeCursor edges() {
		return new EdgeCursor(new ArrayList<>(edgeList));
	}

	public NodeMap createNodeMap() {
		return new HashedDataMap();
	}

	public EdgeMap createEdgeMap() {
		return new HashedDataMap();
	}

	public void addDataProvider(Object key, DataProvider provider) {
		dataProviders.put(key, provider);
	}

	public DataProvider getDataProvider(Object key) {
		return dataProviders.get(key);
	}

	public void removeDataProvider(Object key) {
		dataProviders.remove(key);
	}

	int indexOf(Node node) {
		return nodeList.indexOf(node);
	}

	int degreeOf(Node node) {
		int degree = 0;
		for (Edge edge : edgeList) {
			if (edge.source() == node)
				degree++;
			if (edge.target() == node)
				degree++;
		}
		return degree;
	}
}

// Stand-in for yFiles (y.base.Node).
package y.base;

public class Node {
	private final Graph graph;

	Node(Graph graph) {
		this.graph = graph;
	}

	public Graph getGraph() {
		return graph;
	}

	public int degree() {
		return graph.degreeOf(this);
	}

	public int index() {
		return graph.indexOf(this);
	}
}

// Stand-in for yFiles (y.base.Edge).
package y.base;

public class Edge {
	private final Node source;
	private final Node target;

	Edge(Node source, Node target) {
		this.source = source;
		this.target = target;
	}

	public Node source() {
		return source;
	}

	public Node target() {
		return target;
	}
}

// Stand-in for yFiles (y.base.EdgeCursor): walks the edges the graph had when it was made.
package y.base;

import java.util.List;

public class EdgeCursor {
	private final List<Edge> edges;
	private int index;

	EdgeCursor(List<Edge> edges) {
		this.edges = edges;
	}

	public boolean ok() {
		return index < edges.size();
	}

	public Edge edge() {
		return edges.get(index);
	}

	public void next() {
		index++;
	}
}

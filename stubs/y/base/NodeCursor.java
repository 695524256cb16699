// Stand-in for yFiles (y.base.NodeCursor): walks the nodes the graph had when it was made.
package y.base;

import java.util.List;

public class NodeCursor {
	private final List<Node> nodes;
	private int index;

	NodeCursor(List<Node> nodes) {
		this.nodes = nodes;
	}

	public boolean ok() {
		return index < nodes.size();
	}

	public Node node() {
		return nodes.get(index);
	}

	public void next() {
		index++;
	}
}

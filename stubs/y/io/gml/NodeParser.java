// Stand-in for yFiles (y.io.gml.NodeParser): makes a node from id, label and graphics (x, y centre, w, h).
package y.io.gml;

import java.util.Map;

import y.base.Node;
import y.view.Graph2D;

public class NodeParser extends ItemParser {
	private final Graph2D graph;
	private final Map id2Node;

	public NodeParser(Graph2D graph, Map id2Node) {
		this.graph = graph;
		this.id2Node = id2Node;
	}

	public void end() {
		Map attributes = getAttributes();
		Node node = graph.createNode();
		Map graphics = (Map) attributes.get("graphics");
		graph.setSize(node, number(graphics, "w", graph.getWidth(node)), number(graphics, "h", graph.getHeight(node)));
		graph.setCenter(node, number(graphics, "x", 0), number(graphics, "y", 0));
		if (attributes.get("label") != null)
			graph.setLabelText(node, attributes.get("label").toString());
		id2Node.put(attributes.get("id"), node);
		item = node;
	}
}

// Stand-in for yFiles (y.view.Graph2D): a layout graph whose realizers are views of the same data.
package y.view;

import y.base.Edge;
import y.base.Node;
import y.layout.LayoutGraph;

public class Graph2D extends LayoutGraph {
	public NodeRealizer getRealizer(Node node) {
		return nodeRealizer(node);
	}

	public EdgeRealizer getRealizer(Edge edge) {
		return edgeRealizer(edge);
	}

	public void setLabelText(Node node, String text) {
		nodeRealizer(node).setLabelText(text);
	}
}

// Stand-in for yFiles (y.io.gml.GraphParser): keeps the maps from GML ids to the nodes and edges made.
package y.io.gml;

import java.util.HashMap;
import java.util.Map;

import y.view.Graph2D;

public class GraphParser extends ItemParser {
	private final Map id2Node = new HashMap();
	private final Map id2Edge = new HashMap();

	public GraphParser(Graph2D graph) {
		item = graph;
	}

	public Map getId2Node() {
		return id2Node;
	}

	public Map getId2Edge() {
		return id2Edge;
	}
}

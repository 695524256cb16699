// Stand-in for yFiles (y.io.gml.EdgeParser): makes an edge from source, target, graphics (edgeAnchor
// ends relative to the node centres, Line bends) and LabelGraphics (text, position).
package y.io.gml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import y.base.Edge;
import y.geom.YPoint;
import y.geom.YPointPath;
import y.view.EdgeLabel;
import y.view.EdgeRealizer;
import y.view.Graph2D;

public class EdgeParser extends ItemParser {
	private final Graph2D graph;
	private final Map id2Node;
	private final Map id2Edge;

	public EdgeParser(Graph2D graph, Map id2Node, Map id2Edge) {
		this.graph = graph;
		this.id2Node = id2Node;
		this.id2Edge = id2Edge;
	}

	public void end() {
		Map attributes = getAttributes();
		Edge edge = graph.createEdge((y.base.Node) id2Node.get(attributes.get("source")),
				(y.base.Node) id2Node.get(attributes.get("target")));
		EdgeRealizer realizer = graph.getRealizer(edge);
		Map graphics = (Map) attributes.get("graphics");
		if (graphics != null) {
			Map anchor = (Map) graphics.get("edgeAnchor");
			graph.setSourcePointRel(edge, new YPoint(number(anchor, "xSource", 0), number(anchor, "ySource", 0)));
			graph.setTargetPointRel(edge, new YPoint(number(anchor, "xTarget", 0), number(anchor, "yTarget", 0)));
			List<YPoint> bends = new ArrayList<>();
			Map line = (Map) graphics.get("Line");
			for (Object point : all(line == null ? null : line.get("point")))
				bends.add(new YPoint(number((Map) point, "x", 0), number((Map) point, "y", 0)));
			graph.setPoints(edge, new YPointPath(bends));
		}
		for (Object o : all(attributes.get("LabelGraphics"))) {
			Map labelGraphics = (Map) o;
			EdgeLabel label = new EdgeLabel(String.valueOf(labelGraphics.getOrDefault("text", "")));
			label.setPosition((byte) number(labelGraphics, "position", 0));
			realizer.addLabel(label);
		}
		if (attributes.get("id") != null)
			id2Edge.put(attributes.get("id"), edge);
		item = edge;
	}
}

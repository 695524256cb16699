// Stand-in for yFiles (y.layout.CopiedLayoutGraph): a copy of a graph's nodes, edges and geometry.
package y.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;
import y.geom.YPoint;
import y.view.EdgeRealizer;
import y.view.NodeRealizer;

public class CopiedLayoutGraph extends LayoutGraph {
	public CopiedLayoutGraph(LayoutGraph graph) {
		Map<Node, Node> copies = new HashMap<>();
		for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
			NodeRealizer from = graph.nodeRealizer(nc.node());
			Node copy = createNode();
			setLocation(copy, from.getX(), from.getY());
			setSize(copy, from.getWidth(), from.getHeight());
			copies.put(nc.node(), copy);
		}
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
			Edge edge = ec.edge();
			EdgeRealizer from = graph.edgeRealizer(edge);
			EdgeRealizer to = edgeRealizer(createEdge(copies.get(edge.source()), copies.get(edge.target())));
			to.setSourcePoint(from.getSourcePoint());
			to.setTargetPoint(from.getTargetPoint());
			List<YPoint> bends = new ArrayList<>();
			for (int i = 0; i < from.pointCount(); i++)
				bends.add(from.getPoint(i));
			to.setPoints(bends);
		}
	}
}

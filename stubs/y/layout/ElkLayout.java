// Stand-in for yFiles: hands a LayoutGraph to an ELK layout algorithm, a node with its size for each
// node and an edge for each edge, and copies back each node's centre and each edge's ends and bends.
package y.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.elk.core.AbstractLayoutProvider;
import org.eclipse.elk.core.data.LayoutMetaDataService;
import org.eclipse.elk.core.util.BasicProgressMonitor;
import org.eclipse.elk.graph.ElkBendPoint;
import org.eclipse.elk.graph.ElkEdge;
import org.eclipse.elk.graph.ElkEdgeSection;
import org.eclipse.elk.graph.ElkNode;
import org.eclipse.elk.graph.util.ElkGraphUtil;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;
import y.geom.YPoint;
import y.geom.YPointPath;

public final class ElkLayout {
	private ElkLayout() {
	}

	/** Lays the graph out with the algorithm and the options already set on root, an empty ELK graph. */
	public static void run(LayoutGraph graph, AbstractLayoutProvider algorithm, ElkNode root) {
		// Made once, the service registers how ELK copies its option values.
		LayoutMetaDataService.getInstance();
		Map<Node, ElkNode> nodes = new HashMap<>();
		for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
			ElkNode node = ElkGraphUtil.createNode(root);
			node.setDimensions(graph.getWidth(nc.node()), graph.getHeight(nc.node()));
			nodes.put(nc.node(), node);
		}
		// ELK Force and Mr. Tree fail on a graph without nodes, which has nothing to lay out.
		if (nodes.isEmpty())
			return;
		Map<Edge, ElkEdge> edges = new HashMap<>();
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
			edges.put(ec.edge(), ElkGraphUtil.createSimpleEdge(nodes.get(ec.edge().source()), nodes.get(ec.edge().target())));

		algorithm.layout(root, new BasicProgressMonitor());

		for (Map.Entry<Node, ElkNode> entry : nodes.entrySet()) {
			ElkNode node = entry.getValue();
			graph.setCenter(entry.getKey(), node.getX() + node.getWidth() / 2, node.getY() + node.getHeight() / 2);
		}
		for (Map.Entry<Edge, ElkEdge> entry : edges.entrySet()) {
			Edge edge = entry.getKey();
			// ELK Force gives a self-loop no path.
			if (entry.getValue().getSections().isEmpty()) {
				straighten(graph, edge);
				continue;
			}
			ElkEdgeSection section = entry.getValue().getSections().get(0);
			graph.setSourcePointRel(edge, new YPoint(section.getStartX() - graph.getCenterX(edge.source()),
					section.getStartY() - graph.getCenterY(edge.source())));
			graph.setTargetPointRel(edge, new YPoint(section.getEndX() - graph.getCenterX(edge.target()),
					section.getEndY() - graph.getCenterY(edge.target())));
			List<YPoint> bends = new ArrayList<>();
			for (ElkBendPoint bend : section.getBendPoints())
				bends.add(new YPoint(bend.getX(), bend.getY()));
			graph.setPoints(edge, new YPointPath(bends));
		}
	}

	/** Makes the edge run straight from centre to centre. */
	public static void straighten(LayoutGraph graph, Edge edge) {
		graph.setSourcePointRel(edge, YPoint.ORIGIN);
		graph.setTargetPointRel(edge, YPoint.ORIGIN);
		graph.setPoints(edge, new YPointPath());
	}
}

// Stand-in for yFiles (y.layout.LayoutGraph): node boxes, edge ends and bends.
package y.layout;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Graph;
import y.base.Node;
import y.base.NodeCursor;
import y.geom.YPoint;
import y.geom.YPointPath;
import y.view.EdgeRealizer;
import y.view.NodeRealizer;

public class LayoutGraph extends Graph {
	private final Map<Node, NodeRealizer> nodeRealizers = new HashMap<>();
	private final Map<Edge, EdgeRealizer> edgeRealizers = new HashMap<>();

	protected NodeRealizer nodeRealizer(Node node) {
		return nodeRealizers.computeIfAbsent(node, n -> new NodeRealizer());
	}

	protected EdgeRealizer edgeRealizer(Edge edge) {
		return edgeRealizers.computeIfAbsent(edge,
				e -> new EdgeRealizer(nodeRealizer(e.source()), nodeRealizer(e.target())));
	}

	public double getCenterX(Node node) {
		return nodeRealizer(node).getCenterX();
	}

	public double getCenterY(Node node) {
		return nodeRealizer(node).getCenterY();
	}

	public double getWidth(Node node) {
		return nodeRealizer(node).getWidth();
	}

	public double getHeight(Node node) {
		return nodeRealizer(node).getHeight();
	}

	public void setCenter(Node node, double x, double y) {
		nodeRealizer(node).setCenter(x, y);
	}

	public void setCenter(Node node, YPoint center) {
		setCenter(node, center.getX(), center.getY());
	}

	public void setLocation(Node node, double x, double y) {
		nodeRealizer(node).setLocation(x, y);
	}

	public void setSize(Node node, double width, double height) {
		nodeRealizer(node).setSize(width, height);
	}

	public EdgeLayout getEdgeLayout(Edge edge) {
		return edgeRealizer(edge);
	}

	public void setSourcePointRel(Edge edge, YPoint point) {
		edgeRealizer(edge).setSourcePoint(point);
	}

	public void setTargetPointRel(Edge edge, YPoint point) {
		edgeRealizer(edge).setTargetPoint(point);
	}

	public void setPoints(Edge edge, YPointPath path) {
		edgeRealizer(edge).setPoints(path.points());
	}

	/** The box around all nodes and bends, widened to whole numbers. */
	public Rectangle getBoundingBox() {
		double x1 = Double.MAX_VALUE, y1 = Double.MAX_VALUE, x2 = -Double.MAX_VALUE, y2 = -Double.MAX_VALUE;
		for (NodeCursor nc = nodes(); nc.ok(); nc.next()) {
			NodeRealizer nr = nodeRealizer(nc.node());
			x1 = Math.min(x1, nr.getX());
			y1 = Math.min(y1, nr.getY());
			x2 = Math.max(x2, nr.getX() + nr.getWidth());
			y2 = Math.max(y2, nr.getY() + nr.getHeight());
		}
		for (EdgeCursor ec = edges(); ec.ok(); ec.next()) {
			EdgeRealizer er = edgeRealizer(ec.edge());
			for (int i = 0; i < er.pointCount(); i++) {
				x1 = Math.min(x1, er.getPoint(i).getX());
				y1 = Math.min(y1, er.getPoint(i).getY());
				x2 = Math.max(x2, er.getPoint(i).getX());
				y2 = Math.max(y2, er.getPoint(i).getY());
			}
		}
		if (x1 > x2)
			return new Rectangle();
		int x = (int) Math.floor(x1), y = (int) Math.floor(y1);
		return new Rectangle(x, y, (int) Math.ceil(x2) - x, (int) Math.ceil(y2) - y);
	}
}

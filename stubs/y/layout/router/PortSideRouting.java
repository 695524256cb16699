// Stand-in for yFiles: the routing that OrthogonalEdgeRouter and ChannelEdgeRouter share. Each edge
// ends in the middle of the node side that faces the other end, of the sides that the port candidates
// name, and gets an orthogonal path with at most two bends.
package y.layout.router;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import y.base.DataProvider;
import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.geom.YPoint;
import y.geom.YPointPath;
import y.layout.LayoutGraph;
import y.layout.PortCandidate;

final class PortSideRouting {
	private PortSideRouting() {
	}

	static void route(LayoutGraph graph) {
		DataProvider sources = graph.getDataProvider(PortCandidate.SOURCE_PCLIST_DPKEY);
		DataProvider targets = graph.getDataProvider(PortCandidate.TARGET_PCLIST_DPKEY);
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
			Edge edge = ec.edge();
			byte sourceSide = side(graph, sources, edge, edge.source(), edge.target());
			byte targetSide = side(graph, targets, edge, edge.target(), edge.source());
			YPoint s = port(graph, edge.source(), sourceSide);
			YPoint t = port(graph, edge.target(), targetSide);
			graph.setSourcePointRel(edge, new YPoint(s.getX() - graph.getCenterX(edge.source()), s.getY() - graph.getCenterY(edge.source())));
			graph.setTargetPointRel(edge, new YPoint(t.getX() - graph.getCenterX(edge.target()), t.getY() - graph.getCenterY(edge.target())));

			boolean sourceHorizontal = sourceSide == PortCandidate.EAST || sourceSide == PortCandidate.WEST;
			boolean targetHorizontal = targetSide == PortCandidate.EAST || targetSide == PortCandidate.WEST;
			List<YPoint> bends = new ArrayList<>();
			if (sourceHorizontal && targetHorizontal) {
				double x = (s.getX() + t.getX()) / 2;
				if (s.getY() != t.getY()) {
					bends.add(new YPoint(x, s.getY()));
					bends.add(new YPoint(x, t.getY()));
				}
			} else if (!sourceHorizontal && !targetHorizontal) {
				double y = (s.getY() + t.getY()) / 2;
				if (s.getX() != t.getX()) {
					bends.add(new YPoint(s.getX(), y));
					bends.add(new YPoint(t.getX(), y));
				}
			} else if (s.getX() != t.getX() && s.getY() != t.getY())
				bends.add(sourceHorizontal ? new YPoint(t.getX(), s.getY()) : new YPoint(s.getX(), t.getY()));
			graph.setPoints(edge, new YPointPath(bends));
		}
	}

	/**
	 * Of the sides that the candidates name, the one whose outward direction points most towards the
	 * other node's centre, the earlier candidate on a tie; east when there is none.
	 */
	private static byte side(LayoutGraph graph, DataProvider candidates, Edge edge, Node node, Node other) {
		Collection list = candidates == null ? null : (Collection) candidates.get(edge);
		if (list == null || list.isEmpty())
			return PortCandidate.EAST;
		double dx = graph.getCenterX(other) - graph.getCenterX(node);
		double dy = graph.getCenterY(other) - graph.getCenterY(node);
		byte best = 0;
		double bestFacing = 0;
		for (Object o : list) {
			byte side = ((PortCandidate) o).getDirection();
			double facing = side == PortCandidate.EAST ? dx : side == PortCandidate.WEST ? -dx
					: side == PortCandidate.SOUTH ? dy : -dy;
			if (best == 0 || facing > bestFacing) {
				best = side;
				bestFacing = facing;
			}
		}
		return best;
	}

	private static YPoint port(LayoutGraph graph, Node node, byte side) {
		double x = graph.getCenterX(node);
		double y = graph.getCenterY(node);
		double w = graph.getWidth(node) / 2;
		double h = graph.getHeight(node) / 2;
		switch (side) {
		case PortCandidate.NORTH:
			return new YPoint(x, y - h);
		case PortCandidate.SOUTH:
			return new YPoint(x, y + h);
		case PortCandidate.WEST:
			return new YPoint(x - w, y);
		default:
			return new YPoint(x + w, y);
		}
	}
}

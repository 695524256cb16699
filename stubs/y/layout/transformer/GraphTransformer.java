// Stand-in for yFiles (y.layout.transformer.GraphTransformer): scales node centres and bends, keeping
// node sizes, and moves the whole drawing.
package y.layout.transformer;

import java.util.ArrayList;
import java.util.List;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;
import y.geom.YPoint;
import y.geom.YPointPath;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;
import y.layout.Layouter;

/**
 * Centres and bends are multiplied about the origin and then shifted, so translate passes factors
 * of 1.
 */
public class GraphTransformer implements Layouter {
	private double scaleX = 1;
	private double scaleY = 1;

	public void setBestFitRotationEnabled(boolean enabled) {
	}

	/**
	 * Ignored here; in yFiles, enabling this also scales the node sizes.
	 */
	public void setScaleNodeSize(boolean scale) {
	}

	public void setPreferedLayoutSize(double width, double height) {
	}

	public void setScaleFactors(double x, double y) {
		scaleX = x;
		scaleY = y;
	}

	public void doLayout(LayoutGraph graph) {
		transform(graph, scaleX, scaleY, 0, 0);
	}

	public static void translate(LayoutGraph graph, double dx, double dy) {
		transform(graph, 1, 1, dx, dy);
	}

	private static void transform(LayoutGraph graph, double sx, double sy, double dx, double dy) {
		for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
			Node node = nc.node();
			graph.setCenter(node, graph.getCenterX(node) * sx + dx, graph.getCenterY(node) * sy + dy);
		}
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
			Edge edge = ec.edge();
			EdgeLayout layout = graph.getEdgeLayout(edge);
			List<YPoint> bends = new ArrayList<>();
			for (int i = 0; i < layout.pointCount(); i++)
				bends.add(new YPoint(layout.getPoint(i).getX() * sx + dx, layout.getPoint(i).getY() * sy + dy));
			graph.setPoints(edge, new YPointPath(bends));
		}
	}
}

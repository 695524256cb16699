// Stand-in for yFiles: hands the layout to JGraphT's circular layout, on a circle large enough that no
// two nodes overlap; the edges run straight.
package y.layout.circular;

import org.jgrapht.Graph;
import org.jgrapht.alg.drawing.CircularLayoutAlgorithm2D;
import org.jgrapht.alg.drawing.model.Box2D;
import org.jgrapht.alg.drawing.model.MapLayoutModel2D;
import org.jgrapht.alg.drawing.model.Point2D;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DefaultUndirectedGraph;

import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;
import y.layout.ElkLayout;
import y.layout.LayoutGraph;

public class CircularLayouter extends y.layout.CanonicMultiStageLayouter {
	private static final double NODE_DISTANCE = 20;

	public void doLayout(LayoutGraph graph) {
		Graph<Node, DefaultEdge> circle = new DefaultUndirectedGraph<>(DefaultEdge.class);
		double diameter = 0;
		for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
			circle.addVertex(nc.node());
			diameter = Math.max(diameter, Math.hypot(graph.getWidth(nc.node()), graph.getHeight(nc.node())));
		}
		// Neighbours on the circle are a chord of 2 r sin(pi / n) apart: at least the largest diagonal.
		int count = circle.vertexSet().size();
		double radius = (diameter + NODE_DISTANCE) / (count < 2 ? 2 : 2 * Math.sin(Math.PI / count));
		MapLayoutModel2D<Node> model = new MapLayoutModel2D<>(new Box2D(2 * radius, 2 * radius));
		new CircularLayoutAlgorithm2D<Node, DefaultEdge>(radius).layout(circle, model);
		for (Node node : circle.vertexSet()) {
			Point2D center = model.get(node);
			graph.setCenter(node, center.getX(), center.getY());
		}
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
			ElkLayout.straighten(graph, ec.edge());
	}
}

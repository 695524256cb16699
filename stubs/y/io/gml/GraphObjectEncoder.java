// Stand-in for yFiles (y.io.gml.GraphObjectEncoder): a node scope for each node, then an edge scope
// for each edge.
package y.io.gml;

import java.io.IOException;

import y.base.EdgeCursor;
import y.base.Graph;
import y.base.NodeCursor;

public class GraphObjectEncoder implements ObjectEncoder {
	private ObjectEncoder nodeEncoder;
	private ObjectEncoder edgeEncoder;

	public void setNodeEncoder(ObjectEncoder nodeEncoder) {
		this.nodeEncoder = nodeEncoder;
	}

	public void setEdgeEncoder(ObjectEncoder edgeEncoder) {
		this.edgeEncoder = edgeEncoder;
	}

	public void encode(Object o, GMLEncoder encoder) throws IOException {
		Graph graph = (Graph) o;
		encoder.addAttribute("directed", 1);
		for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
			encoder.beginScope("node");
			nodeEncoder.encode(nc.node(), encoder);
			encoder.endScope();
		}
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
			encoder.beginScope("edge");
			edgeEncoder.encode(ec.edge(), encoder);
			encoder.endScope();
		}
	}
}

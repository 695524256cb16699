// Stand-in for yFiles (y.io.gml.EdgeObjectEncoder): source and target ids, the realizer's graphics,
// then the graphics of each label.
package y.io.gml;

import java.io.IOException;

import y.base.Edge;
import y.view.EdgeRealizer;
import y.view.Graph2D;

public class EdgeObjectEncoder implements ObjectEncoder {
	private final ObjectEncoder realizerEncoder;
	private final ObjectEncoder labelEncoder;

	public EdgeObjectEncoder(ObjectEncoder realizerEncoder, ObjectEncoder labelEncoder) {
		this.realizerEncoder = realizerEncoder;
		this.labelEncoder = labelEncoder;
	}

	public void encode(Object o, GMLEncoder encoder) throws IOException {
		Edge edge = (Edge) o;
		EdgeRealizer realizer = ((Graph2D) edge.source().getGraph()).getRealizer(edge);
		encoder.addAttribute("source", edge.source().index());
		encoder.addAttribute("target", edge.target().index());
		realizerEncoder.encode(realizer, encoder);
		for (int i = 0; i < realizer.labelCount(); i++)
			labelEncoder.encode(realizer.getLabel(i), encoder);
	}
}

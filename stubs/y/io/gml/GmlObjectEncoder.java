// Stand-in for yFiles (y.io.gml.GmlObjectEncoder): the whole document, one graph scope.
package y.io.gml;

import java.io.IOException;

public class GmlObjectEncoder implements ObjectEncoder {
	private ObjectEncoder graphEncoder;

	public void setGraphEncoder(ObjectEncoder graphEncoder) {
		this.graphEncoder = graphEncoder;
	}

	public void encode(Object graph, GMLEncoder encoder) throws IOException {
		encoder.beginScope("graph");
		graphEncoder.encode(graph, encoder);
		encoder.endScope();
	}
}

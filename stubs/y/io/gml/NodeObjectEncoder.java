// Stand-in for yFiles (y.io.gml.NodeObjectEncoder): id and label, then the realizer's graphics and
// label graphics.
package y.io.gml;

import java.io.IOException;

import y.base.Node;
import y.view.Graph2D;
import y.view.NodeRealizer;

public class NodeObjectEncoder implements ObjectEncoder {
	private final ObjectEncoder realizerEncoder;
	private final ObjectEncoder labelEncoder;

	public NodeObjectEncoder(ObjectEncoder realizerEncoder, ObjectEncoder labelEncoder) {
		this.realizerEncoder = realizerEncoder;
		this.labelEncoder = labelEncoder;
	}

	public void encode(Object o, GMLEncoder encoder) throws IOException {
		Node node = (Node) o;
		NodeRealizer realizer = ((Graph2D) node.getGraph()).getRealizer(node);
		encoder.addAttribute("id", node.index());
		encoder.addAttribute("label", realizer.getLabelText());
		realizerEncoder.encode(realizer, encoder);
		labelEncoder.encode(realizer, encoder);
	}
}

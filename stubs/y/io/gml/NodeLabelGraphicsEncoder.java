// Stand-in for yFiles (y.io.gml.NodeLabelGraphicsEncoder): the node label's text.
package y.io.gml;

import java.io.IOException;

import y.view.NodeRealizer;

public class NodeLabelGraphicsEncoder implements ObjectEncoder {
	public void encode(Object o, GMLEncoder encoder) throws IOException {
		encoder.beginScope("LabelGraphics");
		encoder.addAttribute("text", ((NodeRealizer) o).getLabelText());
		encoder.endScope();
	}
}

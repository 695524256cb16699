// Stand-in for yFiles (y.io.gml.NodeRealizerObjectEncoder): graphics with the centre and size.
package y.io.gml;

import java.io.IOException;

import y.view.NodeRealizer;

public class NodeRealizerObjectEncoder implements ObjectEncoder {
	public void encode(Object o, GMLEncoder encoder) throws IOException {
		NodeRealizer realizer = (NodeRealizer) o;
		// Writes only the centre and size; yFiles also writes the shape and colours.
		encoder.beginScope("graphics");
		encoder.addAttribute("x", realizer.getCenterX());
		encoder.addAttribute("y", realizer.getCenterY());
		encoder.addAttribute("w", realizer.getWidth());
		encoder.addAttribute("h", realizer.getHeight());
		encoder.endScope();
	}
}

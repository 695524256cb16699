// Stand-in for yFiles (y.io.gml.EdgeLabelGraphicsEncoder): an edge label's text, position, model and
// box.
package y.io.gml;

import java.io.IOException;

import y.geom.YRectangle;
import y.view.EdgeLabel;

public class EdgeLabelGraphicsEncoder implements ObjectEncoder {
	public void encode(Object o, GMLEncoder encoder) throws IOException {
		EdgeLabel label = (EdgeLabel) o;
		YRectangle box = label.getBox();
		encoder.beginScope("LabelGraphics");
		encoder.addAttribute("text", label.getText());
		encoder.addAttribute("position", label.getPosition());
		encoder.addAttribute("model", label.getModel());
		encoder.addAttribute("x", box.getX());
		encoder.addAttribute("y", box.getY());
		encoder.addAttribute("w", box.getWidth());
		encoder.addAttribute("h", box.getHeight());
		encoder.endScope();
	}
}

// Stand-in for yFiles (y.io.gml.EdgeRealizerObjectEncoder): graphics with the ends relative to the
// node centres and the bends.
package y.io.gml;

import java.io.IOException;

import y.view.EdgeRealizer;

public class EdgeRealizerObjectEncoder implements ObjectEncoder {
	public void encode(Object o, GMLEncoder encoder) throws IOException {
		EdgeRealizer realizer = (EdgeRealizer) o;
		encoder.beginScope("graphics");
		encoder.beginScope("edgeAnchor");
		encoder.addAttribute("xSource", realizer.getSourcePoint().getX());
		encoder.addAttribute("ySource", realizer.getSourcePoint().getY());
		encoder.addAttribute("xTarget", realizer.getTargetPoint().getX());
		encoder.addAttribute("yTarget", realizer.getTargetPoint().getY());
		encoder.endScope();
		encoder.beginScope("Line");
		for (int i = 0; i < realizer.pointCount(); i++) {
			encoder.beginScope("point");
			encoder.addAttribute("x", realizer.getPoint(i).getX());
			encoder.addAttribute("y", realizer.getPoint(i).getY());
			encoder.endScope();
		}
		encoder.endScope();
		encoder.endScope();
	}
}

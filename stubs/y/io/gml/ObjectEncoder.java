// Stand-in for yFiles (y.io.gml.ObjectEncoder).
package y.io.gml;

import java.io.IOException;

public interface ObjectEncoder {
	void encode(Object o, GMLEncoder encoder) throws IOException;
}

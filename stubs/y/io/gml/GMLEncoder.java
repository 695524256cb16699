// Stand-in for yFiles (y.io.gml.GMLEncoder): writes scopes and attributes as GML text.
package y.io.gml;

import java.io.IOException;
import java.io.Writer;

public class GMLEncoder {
	protected final Writer out;
	protected int depth;

	public GMLEncoder(Writer out) {
		this.out = out;
	}

	public void beginScope(String key) throws IOException {
		line(key + " [");
		depth++;
	}

	public void endScope() throws IOException {
		depth--;
		line("]");
	}

	public void addAttribute(String key, Object value) throws IOException {
		if (value instanceof Number)
			line(key + " " + value);
		else
			line(key + " \"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
	}

	protected void line(String text) throws IOException {
		for (int i = 0; i < depth; i++)
			out.write('\t');
		out.write(text);
		out.write('\n');
	}
}

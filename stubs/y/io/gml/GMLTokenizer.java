// Stand-in for yFiles (y.io.gml.GMLTokenizer): turns GML text into scope and attribute events.
package y.io.gml;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

public class GMLTokenizer {
	public interface Callback {
		void beginScope(String key);

		void endScope();

		void attribute(String key, Object value);
	}

	/** Keys are words; a value is "[" opening a scope, a quoted string, or a word read as an int, a double or text. */
	public static void tokenize(Reader reader, Callback callback) throws IOException {
		StreamTokenizer st = new StreamTokenizer(reader);
		st.resetSyntax();
		st.wordChars(33, 255);
		st.whitespaceChars(0, 32);
		st.ordinaryChar('[');
		st.ordinaryChar(']');
		st.quoteChar('"');
		String key = null;
		while (st.nextToken() != StreamTokenizer.TT_EOF) {
			if (key == null) {
				if (st.ttype == ']')
					callback.endScope();
				else if (st.ttype == StreamTokenizer.TT_WORD)
					key = st.sval;
				else
					throw new IOException("GML: a key was expected in line " + st.lineno());
				continue;
			}
			if (st.ttype == '[')
				callback.beginScope(key);
			else if (st.ttype == '"')
				callback.attribute(key, st.sval);
			else if (st.ttype == StreamTokenizer.TT_WORD)
				callback.attribute(key, number(st.sval));
			else
				throw new IOException("GML: a value was expected for " + key + " in line " + st.lineno());
			key = null;
		}
	}

	private static Object number(String word) {
		try {
			return Integer.valueOf(word);
		} catch (NumberFormatException notInt) {
			try {
				return Double.valueOf(word);
			} catch (NumberFormatException notDouble) {
				return word;
			}
		}
	}
}

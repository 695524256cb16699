// Stand-in for yFiles (y.io.XGMLIOHandler): the same factories and events as GMLIOHandler, in XML:
// <section name="key"> for a scope, <attribute key="key" type="int|double|String"> for a value.
package y.io;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import y.io.gml.GMLEncoder;
import y.io.gml.GMLTokenizer;
import y.view.Graph2D;

public class XGMLIOHandler extends IOHandler {
	public void read(Graph2D graph, String file) throws IOException {
		GMLTokenizer.Callback callback = GMLIOHandler.parserFactory().createGMLParser(graph);
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(new File(file), new DefaultHandler() {
				private int depth;
				private String key;
				private String type;
				private StringBuilder text;

				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					if (qName.equals("section")) {
						// The outermost section holds the whole document.
						if (depth++ > 0)
							callback.beginScope(attributes.getValue("name"));
					} else if (qName.equals("attribute")) {
						key = attributes.getValue("key");
						type = attributes.getValue("type");
						text = new StringBuilder();
					}
				}

				public void characters(char[] ch, int start, int length) {
					if (text != null)
						text.append(ch, start, length);
				}

				public void endElement(String uri, String localName, String qName) {
					if (qName.equals("section")) {
						if (--depth > 0)
							callback.endScope();
					} else if (qName.equals("attribute")) {
						String value = text.toString();
						callback.attribute(key, "int".equals(type) ? Integer.valueOf(value.trim())
								: "double".equals(type) ? Double.valueOf(value.trim()) : value);
						text = null;
					}
				}
			});
		} catch (ParserConfigurationException | SAXException ex) {
			throw new IOException(ex);
		}
	}

	public void write(Graph2D graph, OutputStream out) throws IOException {
		Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
		writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		GMLEncoder encoder = new XGMLEncoder(writer);
		encoder.beginScope("xgml");
		GMLIOHandler.encoderFactory().createGMLEncoder().encode(graph, encoder);
		encoder.endScope();
		writer.flush();
	}

	private static class XGMLEncoder extends GMLEncoder {
		XGMLEncoder(Writer out) {
			super(out);
		}

		public void beginScope(String key) throws IOException {
			line("<section name=\"" + escape(key) + "\">");
			depth++;
		}

		public void endScope() throws IOException {
			depth--;
			line("</section>");
		}

		public void addAttribute(String key, Object value) throws IOException {
			String type = value instanceof Integer || value instanceof Byte ? "int"
					: value instanceof Number ? "double" : "String";
			line("<attribute key=\"" + escape(key) + "\" type=\"" + type + "\">" + escape(String.valueOf(value)) + "</attribute>");
		}

		private static String escape(String text) {
			return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		}
	}
}

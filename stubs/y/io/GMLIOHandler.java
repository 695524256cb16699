// Stand-in for yFiles (y.io.GMLIOHandler): GML through the parser and encoder factories set here.
package y.io;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import y.io.gml.EncoderFactory;
import y.io.gml.GMLEncoder;
import y.io.gml.GMLTokenizer;
import y.io.gml.ParserFactory;
import y.view.Graph2D;

public class GMLIOHandler extends IOHandler {
	private static ParserFactory parserFactory;
	private static EncoderFactory encoderFactory;

	public static void setParserFactory(ParserFactory factory) {
		parserFactory = factory;
	}

	public static void setEncoderFactory(EncoderFactory factory) {
		encoderFactory = factory;
	}

	static ParserFactory parserFactory() {
		return parserFactory;
	}

	static EncoderFactory encoderFactory() {
		return encoderFactory;
	}

	public void read(Graph2D graph, String file) throws IOException {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			GMLTokenizer.tokenize(reader, parserFactory.createGMLParser(graph));
		}
	}

	public void write(Graph2D graph, OutputStream out) throws IOException {
		Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
		encoderFactory.createGMLEncoder().encode(graph, new GMLEncoder(writer));
		writer.flush();
	}
}

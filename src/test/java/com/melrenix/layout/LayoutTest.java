package com.melrenix.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LayoutTest {
	private static final String GML = "graph [\n"
			+ " node [ id 1 label \"A\" graphics [ x 100 y 50 w 40 h 30 ] melrenix_layer 1 melrenix_figure_id 7"
			+ " melrenix_horizontal_order 2 melrenix_anchor_to_sides 9 melrenix_true_edge_source 3 melrenix_true_edge_target 4 ]\n"
			+ " node [ id 2 label \"B\" graphics [ x 300 y 200 w 60 h 20 ] ]\n"
			+ " edge [ source 1 target 2 graphics [ Line [ point [ x 200 y 50 ] point [ x 200 y 200 ] ] ]"
			+ " LabelGraphics [ text \"e1\" position 12 ] melrenix_figure_id 9 melrenix_true_edge_source 5 melrenix_true_edge_target 6 ]\n"
			+ "]\n";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Runs the program's main and gives what it wrote to standard output and standard error. */
	static String[] run(String... args) {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream stdout = new ByteArrayOutputStream();
		ByteArrayOutputStream stderr = new ByteArrayOutputStream();
		System.setOut(new PrintStream(stdout, true));
		System.setErr(new PrintStream(stderr, true));
		try {
			layout.main(args);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return new String[] { stdout.toString(StandardCharsets.UTF_8), stderr.toString(StandardCharsets.UTF_8) };
	}

	String write(String name, String text) throws Exception {
		File file = new File(dir.getRoot(), name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	@Test
	public void fewerThanFourArgumentsPrintTheUsage() {
		String[] result = run("gml", "in.gml", "gml");
		assertEquals("", result[0]);
		assertTrue(result[1].startsWith("usage: op_graph_layout <input-type> <input-file> <output-type> <options-file>\n"));
		assertEquals(5, result[1].split("\n").length);
	}

	@Test
	public void laterOptionsOverrideTheOptionsFile() throws Exception {
		String dot = write("in.dot", "graph G {\n site_1 [pos=\"1,1\"];\n site_2 [pos=\"9,9\"];\n"
				+ " site_1 -- site_2;\n site_1 -- site_2;\n}\n");
		String options = write("options.txt", "# both edges are kept\n uniqueEdges = false \nlayout=7\n");
		assertEquals(2, run("dot", dot, "gml", options)[0].split("edge \\[").length - 1);
		assertEquals(1, run("dot", dot, "gml", options, "uniqueEdges=true")[0].split("edge \\[").length - 1);
	}

	@Test
	public void gmlRoundTripKeepsGeometryLabelsAndMelrenixAttributes() throws Exception {
		String out = run("gml", write("in.gml", GML), "gml", "layout=7")[0];
		for (String expected : new String[] { "label \"A\"", "x 100.0", "y 50.0", "w 40.0", "h 30.0",
				"melrenix_layer 1", "melrenix_figure_id 7", "melrenix_horizontal_order 2", "melrenix_anchor_to_sides 9",
				"melrenix_true_edge_source 3", "melrenix_true_edge_target 4", "label \"B\"", "x 300.0", "w 60.0",
				"source 0", "target 1", "x 200.0", "text \"e1\"", "position 12",
				"melrenix_figure_id 9", "melrenix_true_edge_source 5", "melrenix_true_edge_target 6" })
			assertTrue(expected + " in\n" + out, out.contains("\t" + expected + "\n"));
		assertEquals(out, run("gml", write("out.gml", out), "gml", "layout=7")[0]);
	}

	@Test
	public void xgmlRoundTripKeepsWhatGmlKeeps() throws Exception {
		String gml = run("gml", write("in.gml", GML), "gml", "layout=7")[0];
		String xml = run("gml", write("in2.gml", GML), "xml", "layout=7")[0];
		assertTrue(xml, xml.contains("<attribute key=\"melrenix_anchor_to_sides\" type=\"int\">9</attribute>"));
		assertEquals(xml, run("xml", write("in.xml", xml), "xml", "layout=7")[0]);
		assertEquals(gml, run("xml", write("in2.xml", xml), "gml", "layout=7")[0]);
	}

	@Test
	public void unknownTypesAndAMissingFileGiveTheirMessages() throws Exception {
		String gml = write("in.gml", GML);
		assertEquals("error: unknown input type\n", run("svg", gml, "gml", "layout=7")[1]);
		assertEquals("error: unknown output type\n", run("gml", gml, "svg", "layout=7")[1]);
		String[] missing = run("gml", new File(dir.getRoot(), "missing.gml").getPath(), "gml", "layout=7");
		assertEquals("", missing[0]);
		assertTrue(missing[1], missing[1].startsWith("error: exception thrown\njava.io.FileNotFoundException: "));
	}
}

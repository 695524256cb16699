/*
 * Runs the layout program's main end to end and checks what it writes. Each test writes its inputs
 * into a per-test temporary folder and calls run, which captures standard output and error. It
 * then reads node boxes, edge paths and label boxes back out of the produced GML text with regular
 * expressions. Geometry, kept attributes and error messages are checked that way. The shared
 * inputs GML, DOT, TREE and TWO_NODES serve several tests. The last two tests paint
 * LayoutPreviewPanel into an image, and write to a log at a fixed path whose earlier contents are
 * put back.
 */
package com.melrenix.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import y.base.Node;
import y.view.Graph2D;

public class LayoutTest {
	/**
	 * Node A carries every melrenix attribute and node B none. The edge has two bends, a label and
	 * its own melrenix attributes, so the round trip covers node and edge attributes together.
	 */
	private static final String GML = "graph [\n"
			+ " node [ id 1 label \"A\" graphics [ x 100 y 50 w 40 h 30 ] melrenix_layer 1 melrenix_figure_id 7"
			+ " melrenix_horizontal_order 2 melrenix_anchor_to_sides 9 melrenix_true_edge_source 3 melrenix_true_edge_target 4 ]\n"
			+ " node [ id 2 label \"B\" graphics [ x 300 y 200 w 60 h 20 ] ]\n"
			+ " edge [ source 1 target 2 graphics [ Line [ point [ x 200 y 50 ] point [ x 200 y 200 ] ] ]"
			+ " LabelGraphics [ text \"e1\" position 12 ] melrenix_figure_id 9 melrenix_true_edge_source 5 melrenix_true_edge_target 6 ]\n"
			+ "]\n";

	/**
	 * The ids use an upper-case and a lower-case hex letter after 0x. The two edges join the same
	 * pair in opposite directions, and each pos ends with an exclamation mark.
	 */
	private static final String DOT = "graph G {\n"
			+ "\tsite_0x1A [label=i,shape=box,width=\"30\",height=\"30\",pos=\"100,50!\"];\n"
			+ "\tsite_0x2b [label=i,shape=box,width=\"30\",height=\"30\",pos=\"300,80!\"];\n"
			+ "\tsite_0x1A -- site_0x2b;\n"
			+ "\tsite_0x2b -- site_0x1A;\n"
			+ "}\n";

	/**
	 * Group 1 is the label and groups 2 to 5 are x, y, w and h. Group 7 is the layer number,
	 * matched only right after the second closing bracket that follows h; otherwise group 7 is
	 * null and nodes records layer 0.
	 */
	private static final Pattern NODE = Pattern.compile(
			"label \"(\\w*)\"\\s+graphics \\[\\s+x (\\S+)\\s+y (\\S+)\\s+w (\\S+)\\s+h (\\S+)[^\\]]*\\][^\\]]*\\]\\s+(melrenix_layer (\\d+))?");

	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards, so files of the same
	 * name in different tests never clash.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Runs the program's main and gives what it wrote to standard output and standard error. */
	static String[] run(String... args) {
		// The real streams are kept so finally can restore them even when main throws; without
		// that, later tests would print into a dead buffer.
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream stdout = new ByteArrayOutputStream();
		ByteArrayOutputStream stderr = new ByteArrayOutputStream();
		// Auto-flushing makes everything main printed reach the byte buffers before they are read.
		System.setOut(new PrintStream(stdout, true));
		System.setErr(new PrintStream(stderr, true));
		try {
			layout.main(args);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		// Element 0 is standard output and element 1 standard error, both decoded as UTF-8.
		return new String[] { stdout.toString(StandardCharsets.UTF_8), stderr.toString(StandardCharsets.UTF_8) };
	}

	/** Each node of a GML output by label: centre x, y, width, height and melrenix_layer (0 for none). */
	static Map<String, double[]> nodes(String gml) {
		// Keyed by label, so a repeated label keeps only its last node. For "label \"A\" graphics
		// [ x 100.0 y 50.0 w 40.0 h 30.0 ...", A maps to {100, 50, 40, 30, layer}.
		Map<String, double[]> nodes = new HashMap<String, double[]>();
		Matcher m = NODE.matcher(gml);
		while (m.find())
			nodes.put(m.group(1), new double[] { Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3)),
					Double.parseDouble(m.group(4)), Double.parseDouble(m.group(5)),
					m.group(7) == null ? 0 : Integer.parseInt(m.group(7)) });
		return nodes;
	}

	/**
	 * Returns the file's path as a string, ready to pass to run as an argument.
	 */
	String write(String name, String text) throws Exception {
		File file = new File(dir.getRoot(), name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	@Test
	public void fewerThanFourArgumentsPrintTheUsage() {
		// Three arguments, one short of the four that the usage line names.
		String[] result = run("gml", "in.gml", "gml");
		assertEquals("", result[0]);
		assertTrue(result[1].startsWith("usage: op_graph_layout <input-type> <input-file> <output-type> <options-file>\n"));
		// The usage text is five lines; split drops the empty piece after the final newline, so
		// the count is 5.
		assertEquals(5, result[1].split("\n").length);
	}

	@Test
	public void laterOptionsOverrideTheOptionsFile() throws Exception {
		// The two edges are identical, so uniqueEdges decides whether both survive.
		String dot = write("in.dot", "graph G {\n site_1 [pos=\"1,1\"];\n site_2 [pos=\"9,9\"];\n"
				+ " site_1 -- site_2;\n site_1 -- site_2;\n}\n");
		// The options file mixes a comment line, spaces around the equals sign and a plain
		// key=value line.
		String options = write("options.txt", "# both edges are kept\n uniqueEdges = false \nlayout=7\n");
		// Splitting on "edge [" gives one more piece than there are edges: two edges make three
		// pieces, and the count is 2.
		assertEquals(2, run("dot", dot, "gml", options)[0].split("edge \\[").length - 1);
		// An option given after the options file wins over the file's uniqueEdges=false, so only
		// one edge remains.
		assertEquals(1, run("dot", dot, "gml", options, "uniqueEdges=true")[0].split("edge \\[").length - 1);
	}

	@Test
	public void gmlRoundTripKeepsGeometryLabelsAndMelrenixAttributes() throws Exception {
		String out = run("gml", write("in.gml", GML), "gml", "layout=7")[0];
		// Node ids come out renumbered from 0, so the edge from input ids 1 to 2 appears as source
		// 0 target 1. Each value must sit on its own line after a tab.
		for (String expected : new String[] { "label \"A\"", "x 100.0", "y 50.0", "w 40.0", "h 30.0",
				"melrenix_layer 1", "melrenix_figure_id 7", "melrenix_horizontal_order 2", "melrenix_anchor_to_sides 9",
				"melrenix_true_edge_source 3", "melrenix_true_edge_target 4", "label \"B\"", "x 300.0", "w 60.0",
				"source 0", "target 1", "x 200.0", "text \"e1\"", "position 12",
				"melrenix_figure_id 9", "melrenix_true_edge_source 5", "melrenix_true_edge_target 6" })
			assertTrue(expected + " in\n" + out, out.contains("\t" + expected + "\n"));
		// Feeding the output back in gives the same text, so GML output is a fixed point of the
		// program.
		assertEquals(out, run("gml", write("out.gml", out), "gml", "layout=7")[0]);
	}

	@Test
	public void xgmlRoundTripKeepsWhatGmlKeeps() throws Exception {
		String gml = run("gml", write("in.gml", GML), "gml", "layout=7")[0];
		String xml = run("gml", write("in2.gml", GML), "xml", "layout=7")[0];
		// The XML output keeps the melrenix attribute with its int type.
		assertTrue(xml, xml.contains("<attribute key=\"melrenix_anchor_to_sides\" type=\"int\">9</attribute>"));
		assertEquals(xml, run("xml", write("in.xml", xml), "xml", "layout=7")[0]);
		// GML read from the XML output must match GML made straight from GML, so the XML path
		// loses nothing that GML keeps.
		assertEquals(gml, run("xml", write("in2.xml", xml), "gml", "layout=7")[0]);
	}

	@Test
	public void unknownTypesAndAMissingFileGiveTheirMessages() throws Exception {
		String gml = write("in.gml", GML);
		// Each message goes to standard error alone.
		assertEquals("error: unknown input type\n", run("svg", gml, "gml", "layout=7")[1]);
		assertEquals("error: unknown output type\n", run("gml", gml, "svg", "layout=7")[1]);
		String[] missing = run("gml", new File(dir.getRoot(), "missing.gml").getPath(), "gml", "layout=7");
		assertEquals("", missing[0]);
		// A missing input prints nothing on standard output and reports the exception class on
		// standard error.
		assertTrue(missing[1], missing[1].startsWith("error: exception thrown\njava.io.FileNotFoundException: "));
	}

	@Test
	public void dotWithZeroExIdsComesBackInLowerCase() throws Exception {
		String[] result = run("dot", write("in.dot", DOT), "dot", "layout=7");
		assertEquals("", result[1]);
		// The bounding box follows from the nodes: x runs from 100 − 15 to 300 + 15, which is 230
		// wide, and y from 50 − 15 to 80 + 15, which is 60 high. The ids come out padded and in
		// lower case.
		assertTrue(result[0], result[0].contains("\tgraph [bb= \"0,0,230,60\"]\n"
				+ "\tsite_0x0000001a [label=i, shape=box, width=\"0.25\", height=\"0.22\", pos=\"100.000000,50.000000\"];\n"
				+ "\tsite_0x0000002b [label=i, shape=box, width=\"0.25\", height=\"0.22\", pos=\"300.000000,80.000000\"];\n"
				+ "\tsite_0x0000001a -- site_0x0000002b [pos=\"100.000000,50.000000 300.000000,80.000000\"];\n"
				+ "\tsite_0x0000002b -- site_0x0000001a [pos=\"300.000000,80.000000 100.000000,50.000000\"];\n"));
		assertTrue(result[0].endsWith("];\n"));

		// Reading the padded ids back in works, and the reversed edge is still kept as its own
		// edge.
		String[] again = run("dot", write("out.dot", result[0]), "dot", "layout=7");
		assertEquals("", again[1]);
		assertTrue(again[0], again[0].contains("\tsite_0x0000002b -- site_0x0000001a [pos="));
	}

	@Test
	public void dotWithoutZeroExKeepsUpperCaseAndTheRoutedPath() throws Exception {
		// With 0x removed, the ids keep their upper-case letters in the output.
		String dot = write("in.dot", DOT.replace("0x", "").replace("2b", "2B"));
		String out = run("dot", dot, "dot", "layout=7", "edgeRouter=1")[0];
		// With edgeRouter=1 the path leaves the first node's east side at 100 + 15 = 115. It bends
		// at x 200 and enters the second node's west side at 300 − 15 = 285.
		assertTrue(out, out.contains("\tsite_0000001A -- site_0000002B [pos=\"115.000000,50.000000 200.000000,50.000000 200.000000,80.000000 285.000000,80.000000\"];\n"));

		String error = run("gml", write("in.gml", GML), "dot", "layout=7")[1];
		// DOT output is refused for any other input type.
		assertEquals("error: input type must be dot in order to output dot\n", error);
	}

	@Test
	public void fractionalNodeSizeOptionsAreRead() throws Exception {
		String dot = write("in.dot", "graph G {\n site_1 [label=i,pos=\"10,10!\"];\n}\n");
		String[] result = run("dot", dot, "gml", "layout=7", "nodeWidth=0.5", "nodeHeight=2.5");
		// The fractional sizes must be read without the program printing its hex conversion
		// message.
		assertFalse(result[0], result[0].contains("hex convert error"));
		// Index 2 is the width and index 3 the height.
		double[] node = nodes(result[0]).get("1");
		assertEquals(0.5, node[2], 0);
		assertEquals(2.5, node[3], 0);
	}

	@Test
	public void layoutEightPlacesRowsByLayerAndHorizontalOrder() throws Exception {
		// A and B share layer 1 with horizontal orders 2 and 1. E is in layer 2, C in layer 3, and
		// D has no layer.
		String gml = "graph [\n"
				+ " node [ id 1 label \"A\" graphics [ x 0 y 0 w 40 h 30 ] melrenix_layer 1 melrenix_horizontal_order 2 ]\n"
				+ " node [ id 2 label \"B\" graphics [ x 50 y 0 w 40 h 30 ] melrenix_layer 1 melrenix_horizontal_order 1 ]\n"
				+ " node [ id 3 label \"C\" graphics [ x 0 y 0 w 40 h 30 ] melrenix_layer 3 ]\n"
				+ " node [ id 4 label \"D\" graphics [ x 0 y 0 w 40 h 30 ] ]\n"
				+ " node [ id 5 label \"E\" graphics [ x 0 y 0 w 40 h 30 ] melrenix_layer 2 ]\n"
				+ " edge [ source 1 target 4 ] edge [ source 2 target 3 ]\n"
				+ "]\n";
		String in = write("in.gml", gml);
		// without graphWidth and graphHeight the rows come from the constraint layering
		Map<String, double[]> rows = nodes(run("gml", in, "gml", "layout=8")[0]);
		// A larger y is lower in the drawing, so equal y means the same row.
		assertEquals(rows.get("A")[1], rows.get("B")[1], 1e-9);
		assertTrue(rows.get("A")[1] < rows.get("E")[1] && rows.get("E")[1] < rows.get("C")[1]);

		// With an area given and only layer 2 available for unlayered nodes, D must land in layer
		// 2.
		Map<String, double[]> nodes = nodes(run("gml", in, "gml", "layout=8", "graphWidth=400",
				"graphHeight=300", "incremental.firstAvailableLayer=2", "incremental.lastAvailableLayer=2")[0]);
		double[] a = nodes.get("A"), b = nodes.get("B"), c = nodes.get("C"), d = nodes.get("D");
		assertEquals(a[1], b[1], 1e-9);
		// B has the smaller horizontal order, so it is to the left of A.
		assertTrue(b[0] < a[0]);
		assertTrue(a[1] < d[1] && d[1] < c[1]);
		assertEquals(2, d[4], 0);
		assertEquals(3, c[4], 0);
	}

	@Test
	public void wellConnectedNodesWithoutALayerGetTheFirstAvailableLayerToThemselves() throws Exception {
		// H has no graphics and is joined to five leaves, which makes it the well-connected node.
		StringBuilder gml = new StringBuilder("graph [\n node [ id 0 label \"H\" ]\n");
		for (int leaf = 1; leaf <= 5; leaf++)
			gml.append(" node [ id " + leaf + " label \"L" + leaf + "\" graphics [ x " + 50 * leaf + " y 0 ] ]\n"
					+ " edge [ source 0 target " + leaf + " ]\n");
		String in = write("in.gml", gml.append("]\n").toString());
		Map<String, double[]> pinned = nodes(run("gml", in, "gml", "layout=8", "graphWidth=400", "graphHeight=300",
				"incremental.wellConnectedFactor=2")[0]);
		Map<String, double[]> plain = nodes(run("gml", in, "gml", "layout=8", "graphWidth=400", "graphHeight=300")[0]);
		assertEquals(1, pinned.get("H")[4], 0);
		int leavesInTheFirstLayer = 0;
		for (int leaf = 1; leaf <= 5; leaf++) {
			assertTrue(pinned.get("L" + leaf)[4] >= 2);
			assertTrue(pinned.get("H")[1] < pinned.get("L" + leaf)[1]);
			if (plain.get("L" + leaf)[4] == 1)
				leavesInTheFirstLayer++;
		}
		assertTrue(leavesInTheFirstLayer > 0);
	}

	/** A tree, R over A and B, A over C and D, with every node at the same place. */
	private static final String TREE = "graph [\n"
			+ " node [ id 0 label \"R\" graphics [ x 0 y 0 w 40 h 30 ] ] node [ id 1 label \"A\" graphics [ x 0 y 0 w 40 h 30 ] ]\n"
			+ " node [ id 2 label \"B\" graphics [ x 0 y 0 w 40 h 30 ] ] node [ id 3 label \"C\" graphics [ x 0 y 0 w 40 h 30 ] ]\n"
			+ " node [ id 4 label \"D\" graphics [ x 0 y 0 w 40 h 30 ] ]\n"
			+ " edge [ source 0 target 1 ] edge [ source 0 target 2 ] edge [ source 1 target 3 ] edge [ source 1 target 4 ]\n"
			+ "]\n";

	@Test
	public void scaleToFitPutsTheDrawingInTheGivenArea() throws Exception {
		Map<String, double[]> nodes = nodes(run("gml", write("in.gml", TREE), "gml", "layout=1", "graphWidth=800",
				"graphHeight=600")[0]);
		// The extremes start at opposite limits, so the first node sets all four.
		double left = Double.MAX_VALUE, top = Double.MAX_VALUE, right = -Double.MAX_VALUE, bottom = -Double.MAX_VALUE;
		for (double[] n : nodes.values()) {
			left = Math.min(left, n[0] - n[2] / 2);
			top = Math.min(top, n[1] - n[3] / 2);
			right = Math.max(right, n[0] + n[2] / 2);
			bottom = Math.max(bottom, n[1] + n[3] / 2);
		}
		// The bounding box is in whole numbers, so the drawing starts within 1 of the corner.
		assertTrue(left + " left", left >= 0 && left < 1);
		assertTrue(top + " top", top >= 0 && top < 1);
		// The drawing must fill most of the 800 by 600 area without going past it.
		assertTrue(right + " wide", right > 600 && right <= 800);
		assertTrue(bottom + " high", bottom > 400 && bottom <= 600);
	}

	/**
	 * Keyed by node id, because edges name their ends by id.
	 */
	private static final Pattern NODE_CENTRE = Pattern.compile("id (\\d+)\\s+label \"\\w*\"\\s+graphics \\[\\s+x (\\S+)\\s+y (\\S+)");

	/**
	 * Groups 1 and 2 are the end ids and groups 3 to 6 the anchor offsets from the node centres.
	 * Group 7 is the run of point blocks inside Line, which is empty for an edge without bends.
	 */
	private static final Pattern EDGE_PATH = Pattern.compile("source (\\d+)\\s+target (\\d+)\\s+graphics \\[\\s+edgeAnchor \\[\\s+"
			+ "xSource (\\S+)\\s+ySource (\\S+)\\s+xTarget (\\S+)\\s+yTarget (\\S+)\\s+\\]\\s+Line \\[((?:\\s+point \\[[^\\]]*\\])*)");

	private static final Pattern POINT = Pattern.compile("x (\\S+)\\s+y (\\S+)");

	/** Each edge of a GML output as the points of its path: source end, bends, target end. */
	static List<List<double[]>> paths(String gml) {
		Map<String, double[]> centres = new HashMap<String, double[]>();
		Matcher n = NODE_CENTRE.matcher(gml);
		while (n.find())
			centres.put(n.group(1), new double[] { Double.parseDouble(n.group(2)), Double.parseDouble(n.group(3)) });
		List<List<double[]>> paths = new ArrayList<List<double[]>>();
		Matcher e = EDGE_PATH.matcher(gml);
		while (e.find()) {
			double[] source = centres.get(e.group(1)), target = centres.get(e.group(2));
			List<double[]> path = new ArrayList<double[]>();
			// The ends are the node centre plus the anchor offset, while the bends are already
			// absolute.
			path.add(new double[] { source[0] + Double.parseDouble(e.group(3)), source[1] + Double.parseDouble(e.group(4)) });
			Matcher p = POINT.matcher(e.group(7));
			while (p.find())
				path.add(new double[] { Double.parseDouble(p.group(1)), Double.parseDouble(p.group(2)) });
			path.add(new double[] { target[0] + Double.parseDouble(e.group(5)), target[1] + Double.parseDouble(e.group(6)) });
			paths.add(path);
		}
		return paths;
	}

	/**
	 * The boxes are centre x, y, width and height. They overlap only when the centres are closer
	 * than half the summed sizes on both axes, so boxes that merely touch do not count. Two
	 * 40-wide boxes with centres 40 apart do not overlap.
	 */
	static boolean overlap(double[] a, double[] b) {
		return Math.abs(a[0] - b[0]) < (a[2] + b[2]) / 2 && Math.abs(a[1] - b[1]) < (a[3] + b[3]) / 2;
	}

	@Test
	public void eachLayoutValueLaysTheGraphOutInItsKind() throws Exception {
		String in = write("in.gml", TREE);

		// Every node must be the same distance from the centroid of all nodes.
		Map<String, double[]> circle = nodes(run("gml", in, "gml", "layout=1")[0]);
		double mx = 0, my = 0;
		for (double[] node : circle.values()) {
			mx += node[0] / circle.size();
			my += node[1] / circle.size();
		}
		double radius = Math.hypot(circle.get("R")[0] - mx, circle.get("R")[1] - my);
		assertTrue(radius > 0);
		for (double[] node : circle.values())
			assertEquals(radius, Math.hypot(node[0] - mx, node[1] - my), 1e-6);

		// Both layouts must put every parent above its child, that is, at a smaller y.
		for (String layout : new String[] { "layout=2", "layout=5" }) {
			Map<String, double[]> tree = nodes(run("gml", in, "gml", layout)[0]);
			for (String[] edge : new String[][] { { "R", "A" }, { "R", "B" }, { "A", "C" }, { "A", "D" } })
				assertTrue(layout + " " + edge[1], tree.get(edge[0])[1] < tree.get(edge[1])[1]);
		}

		for (String options : new String[] { "layout=3", "layout=4 ortho.Type=0", "layout=4 ortho.Type=1", "layout=4 ortho.Type=2" }) {
			// Splitting on spaces turns "layout=4 ortho.Type=0" into two separate arguments.
			String out = run(("gml " + in + " gml " + options).split(" "))[0];
			double[][] boxes = nodes(out).values().toArray(new double[0][]);
			for (int i = 0; i < boxes.length; i++)
				for (int j = i + 1; j < boxes.length; j++)
					assertFalse(options, overlap(boxes[i], boxes[j]));
			// The layout=4 variants must also route every segment either horizontally or
			// vertically.
			if (options.startsWith("layout=4"))
				for (List<double[]> path : paths(out))
					for (int i = 1; i < path.size(); i++)
						assertTrue(options, Math.abs(path.get(i - 1)[0] - path.get(i)[0]) < 1e-6
								|| Math.abs(path.get(i - 1)[1] - path.get(i)[1]) < 1e-6);
		}
	}

	/**
	 * A has anchor mask 1 and B mask 2. The edge label uses position 17.
	 */
	private static final String TWO_NODES = "graph [\n"
			+ " node [ id 1 label \"A\" graphics [ x 100 y 100 w 60 h 40 ] melrenix_anchor_to_sides 1 ]\n"
			+ " node [ id 2 label \"B\" graphics [ x 400 y 200 w 60 h 40 ] melrenix_anchor_to_sides 2 ]\n"
			+ " edge [ source 1 target 2 LabelGraphics [ text \"label\" position 17 ] ]\n"
			+ "]\n";

	private static final Pattern EDGE_ANCHOR = Pattern.compile(
			"xSource (\\S+)\\s+ySource (\\S+)\\s+xTarget (\\S+)\\s+yTarget (\\S+)");

	/**
	 * The x and y here are the label box's top-left corner, which labelBox turns into a centre.
	 */
	private static final Pattern LABEL_BOX = Pattern.compile(
			"text \"label\"[^\\]]*x (\\S+)\\s+y (\\S+)\\s+w (\\S+)\\s+h (\\S+)");

	@Test
	public void routersEndEdgesOnTheSidesTheAnchorsName() throws Exception {
		String in = write("in.gml", TWO_NODES);
		for (String router : new String[] { "edgeRouter=1", "edgeRouter=2" }) {
			String out = run("gml", in, "gml", "layout=7", router, "graphWidth=1000", "graphHeight=500")[0];
			assertEquals(router, 2, nodes(out).size());
			Matcher m = EDGE_ANCHOR.matcher(out);
			assertTrue(out, m.find());
			double[] a = nodes(out).get("A");
			double[] b = nodes(out).get("B");
			// east side of A, north side of B, and one bend at their corner
			assertEquals(router, a[2] / 2, Double.parseDouble(m.group(1)), 1e-9);
			assertEquals(router, 0, Double.parseDouble(m.group(2)), 1e-9);
			assertEquals(router, 0, Double.parseDouble(m.group(3)), 1e-9);
			assertEquals(router, -b[3] / 2, Double.parseDouble(m.group(4)), 1e-9);
			// One "point [" block means exactly one bend.
			assertEquals(router, 1, out.split("point \\[").length - 1);

			// without a mask, from A down to the node right below it: south side to north side
			out = run("gml", write("down.gml", TWO_NODES.replace("x 400", "x 100").replace("melrenix_anchor_to_sides", "melrenix_figure_id")),
					"gml", "layout=7", router)[0];
			m = EDGE_ANCHOR.matcher(out);
			assertTrue(out, m.find());
			assertEquals(router, "0.0 20.0 0.0 -20.0", m.group(1) + " " + m.group(2) + " " + m.group(3) + " " + m.group(4));
			assertEquals(router, 0, out.split("point \\[").length - 1);
		}
	}

	/** The label box of a GML output as centre x, y, width and height. */
	static double[] labelBox(String gml) {
		Matcher m = LABEL_BOX.matcher(gml);
		assertTrue(gml, m.find());
		double w = Double.parseDouble(m.group(3)), h = Double.parseDouble(m.group(4));
		return new double[] { Double.parseDouble(m.group(1)) + w / 2, Double.parseDouble(m.group(2)) + h / 2, w, h };
	}

	@Test
	public void labelsLieOnTheVisiblePathAndLabelersMoveThemOffNodes() throws Exception {
		// Position 17 puts the label at ratio 0: centred where the edge from A's centre leaves A's box.
		String out = run("gml", write("in.gml", TWO_NODES), "gml", "layout=7")[0];
		double[] box = labelBox(out);
		// The edge aims from (100, 100) toward (400, 200), a slope of 1/3. It leaves A's 60-wide
		// box at x 100 + 30 = 130 and y 100 + 30/3 = 110.
		assertEquals(130, box[0], 1e-9);
		assertEquals(110, box[1], 1e-9);

		// a centred label on C, which stands between A and B
		String in = write("three.gml", "graph [\n"
				+ " node [ id 1 label \"A\" graphics [ x 0 y 0 w 60 h 40 ] ] node [ id 2 label \"B\" graphics [ x 200 y 0 w 60 h 40 ] ]\n"
				+ " node [ id 3 label \"C\" graphics [ x 100 y 0 w 30 h 30 ] ]\n"
				+ " edge [ source 1 target 2 LabelGraphics [ text \"label\" position 10 ] ]\n]\n");
		// Only labeler=0 may leave the label lying over C; labelers 1 and 2 must move it off every
		// node.
		for (String labeler : new String[] { "labeler=0", "labeler=1", "labeler=2" }) {
			out = run("gml", in, "gml", "layout=7", labeler)[0];
			box = labelBox(out);
			boolean overANode = false;
			for (double[] node : nodes(out).values())
				overANode |= overlap(node, box);
			assertEquals(labeler, labeler.equals("labeler=0"), overANode);
		}
	}

	@Test
	public void previewPanelPaintsTheNodes() {
		Graph2D graph = new Graph2D();
		Node a = graph.createNode();
		graph.setCenter(a, 20, 20);
		Node b = graph.createNode();
		graph.setCenter(b, 180, 80);
		graph.createEdge(a, b);
		LayoutPreviewPanel panel = new LayoutPreviewPanel(graph);
		// A panel without a parent has no size, so the test sets it before painting into the
		// image.
		panel.setSize(220, 120);
		BufferedImage image = new BufferedImage(220, 120, BufferedImage.TYPE_INT_RGB);
		panel.paint(image.getGraphics());
		Color nodeFill = new Color(255, 204, 0);
		// the graph's box, 5..195 by 5..95, is drawn 10 pixels in, scaled by about 1.05
		assertEquals(nodeFill.getRGB(), image.getRGB(25, 25));
		assertEquals(nodeFill.getRGB(), image.getRGB(185, 85));
		// This pixel lies below A and left of B, away from the edge, so it shows the white
		// background.
		assertEquals(Color.WHITE.getRGB(), image.getRGB(25, 100));
	}

	@Test
	public void debugAppendsStartAndEndToTheLog() throws Exception {
		// The log's earlier bytes are kept so that finally can restore them, or delete a log this
		// test created.
		File log = new File("C:\\yflog.txt");
		byte[] before = log.exists() ? Files.readAllBytes(log.toPath()) : null;
		try {
			run("gml", write("in.gml", GML), "gml", "layout=7", "debug=1");
			String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
			String added = text.substring(before == null ? 0 : before.length);
			// The debug run must append exactly two CRLF lines, Start then End.
			assertTrue(added, added.matches("Start: [^\r\n]+\r\nEnd: [^\r\n]+\r\n"));
		} finally {
			if (before == null)
				log.delete();
			else
				Files.write(log.toPath(), before);
		}
	}
}

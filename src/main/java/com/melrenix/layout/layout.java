/*
 * Reads a graph from GML, XGML or a narrow subset of DOT, lays it out with an algorithm picked by
 * configuration, and can then route edges, re-place edge labels and write the result to standard
 * output. Settings come from key=value arguments and option files, which fill one Hashtable; small
 * typed readers return a default when a key is absent. compute runs every stage in a fixed order:
 * it registers per-node and per-edge integer attribute maps with the GML factory, reads the input,
 * remaps edge label positions and runs the chosen layout. It then optionally scales to a target
 * size, routes edges inside temporary wall nodes, repositions labels and writes the output. Custom
 * node attributes read from GML, such as the layer number, horizontal order and anchor sides, live
 * in NodeMaps that later stages read and, for layout 8, rewrite.
 */
package com.melrenix.layout;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.EdgeMap;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeMap;
import y.base.YList;
import y.geom.YPoint;
import y.geom.YPointPath;
import y.geom.YRectangle;
import y.io.GMLIOHandler;
import y.io.IOHandler;
import y.io.XGMLIOHandler;
import y.layout.BufferedLayouter;
import y.layout.CopiedLayoutGraph;
import y.layout.EdgeLayout;
import y.layout.LabelCandidate;
import y.layout.LabelRanking;
import y.layout.PortCandidate;
import y.layout.PortCandidateSet;
import y.layout.circular.CircularLayouter;
import y.layout.hierarchic.ConstraintLayerer;
import y.layout.hierarchic.GivenLayersLayerer;
import y.layout.hierarchic.HierarchicLayouter;
import y.layout.hierarchic.IncrementalHierarchicLayouter;
import y.layout.hierarchic.incremental.IntValueHolderAdapter;
import y.layout.hierarchic.incremental.OldLayererWrapper;
import y.layout.labeling.AbstractLabelingAlgorithm;
import y.layout.labeling.GreedyMISLabeling;
import y.layout.labeling.MISLabelingAlgorithm;
import y.layout.labeling.SALabeling;
import y.layout.organic.OrganicLayouter;
import y.layout.orthogonal.CompactOrthogonalLayouter;
import y.layout.orthogonal.OrthogonalGroupLayouter;
import y.layout.orthogonal.OrthogonalLayouter;
import y.layout.router.ChannelEdgeRouter;
import y.layout.router.OrganicEdgeRouter;
import y.layout.router.OrthogonalEdgeRouter;
import y.layout.router.OrthogonalPatternEdgeRouter;
import y.layout.router.OrthogonalSegmentDistributionStage;
import y.layout.transformer.GraphTransformer;
import y.layout.tree.TreeLayouter;
import y.layout.tree.TreeReductionStage;
import y.view.EdgeLabel;
import y.view.EdgeRealizer;
import y.view.Graph2D;
import y.view.NodeRealizer;

/**
 * Declares no fields; all run state lives in locals of compute, and the other methods work only on
 * their arguments.
 */
public class layout
{
	/**
	 * Positions 0 to 2 are the input type, input file and output type; the remaining arguments
	 * feed one shared config table before compute runs.
	 */
	public static void
	main(String[] args)
	{
		// With fewer than four arguments only the usage text is printed and nothing is read or
		// written.
		if (args.length < 4)
		{
			System.err.println("usage: op_graph_layout <input-type> <input-file> <output-type> <options-file>");
			System.err.println("<input-type>\t= \"gml\" | \"xml\" | \"dot\"");
			System.err.println("<input-file>\t= path to input file");
			System.err.println("<output-type>\t= \"xml\" | \"gml\" | \"dot\"");
			System.err.println("<options-file>\t= path to options file");
			return;
		}

		layout converter = new layout();

		Hashtable cfg = new Hashtable();

		// Scanning starts at index 3 and goes in argument order, so a key given later, either
		// inline or from a later file, replaces an earlier value because Hashtable.put overwrites.
		for (int arg_index = 3; arg_index < args.length; arg_index++)
		{
			String arg = args[arg_index];
			// Arguments that begin with "-" are skipped entirely.
			if (!arg.startsWith("-"))
			{
				// An argument that contains "=" is taken as a single setting; any other argument
				// is treated as the path of an options file.
				if (arg.indexOf("=") >= 0)
					converter.readConfigLine(cfg, arg);
				else
					converter.readConfigFile(cfg, arg);
			}
		}

		converter.compute(args[0], args[1], args[2], cfg);
	}

	/**
	 * Splits at the first "=", so the value may itself contain "=": "a=b=c" stores key "a" with
	 * value "b=c". Both sides are trimmed, and a line with no "=" (a blank line, for instance) is
	 * ignored.
	 */
	void
	readConfigLine(Hashtable cfg, String line)
	{
		int eq = line.indexOf("=");
		if (eq < 0)
			return;
		cfg.put(line.substring(0, eq).trim(),
				line.substring(eq + 1).trim());
	}

	Hashtable
	readConfigFile(Hashtable cfg, String options_file)
	{
		String line = null;
		try (BufferedReader br = new BufferedReader(new FileReader(options_file)))
		{
			while ((line = br.readLine()) != null)
			{
				line = line.trim();
				// Only lines whose first non-blank character is "#" count as comments; a "#" later
				// in a line stays part of the value.
				if (line.startsWith("#"))
				{
					continue;
				}
				readConfigLine(cfg, line);
			}
			// Returns the same table it was given, now holding the file's settings.
			return cfg;
		} catch (Exception ex)
		{
			System.err.println("error: exception thrown");
			System.err.println(ex.toString());
			ex.printStackTrace();
		}
		// When opening or reading fails, the error is printed and null is returned, but settings
		// read before the failure stay in cfg.
		return null;
	}

	/**
	 * Uses String.matches with literal patterns, so the whole value has to equal "1" or "0", or
	 * "true" or "false" in any letter case. Any other value, such as "yes", falls back to def, as
	 * does a missing key.
	 */
	boolean
	tf(Hashtable cfg, String key, boolean def)
	{
		String val = (String) cfg.get(key);
		if (val == null) return def;
		if (val.matches("1") || val.toLowerCase().matches("true")) return true;
		if (val.matches("0") || val.toLowerCase().matches("false")) return false;
		return def;
	}

	/**
	 * A value that is not a plain integer, such as "1.5" or "abc", makes Integer.parseInt throw
	 * NumberFormatException, which is not caught here. Inside compute's try block that aborts the
	 * run with a printed error.
	 */
	int
	cint(Hashtable cfg, String key, int def)
	{
		String val = (String) cfg.get(key);
		if (val == null) return def;
		return Integer.parseInt(val);
	}

	String
	cs(Hashtable cfg, String key, String def)
	{
		String val = (String) cfg.get(key);
		if (val == null) return def;
		return val;
	}

	/**
	 * Behaves like cint but goes through Double.parseDouble, so "12", "1.5" and "1e3" are all
	 * accepted, while text that is not a number throws NumberFormatException.
	 */
	double
	cd(Hashtable cfg, String key, double def)
	{
		String val = (String) cfg.get(key);
		if (val == null) return def;
		return Double.parseDouble(val);
	}

	/**
	 * Returns null for the default labeler 0, which makes compute skip the label placement passes.
	 * Value 2 selects the greedy algorithm, and any other nonzero value selects simulated
	 * annealing in deterministic mode.
	 */
	AbstractLabelingAlgorithm
	determineLabeler(Hashtable cfg)
	{
		MISLabelingAlgorithm o = null;
		int labeler_id = cint(cfg, "labeler", 0);
		if (labeler_id != 0)
		{
			if (labeler_id == 2)
				o = new GreedyMISLabeling();
			else
			{
				SALabeling sal = new SALabeling();
				sal.setDeterministicModeEnabled(true);
				o = sal;
			}
			// Both algorithm choices get the same profit model and flags, and only edge labels are
			// placed. compute also uses this profit model through getProfit to rank candidates
			// when it resolves overlaps.
			o.setProfitModel(new RotatedLabelRanking(new LabelRanking()));
			o.setPlaceEdgeLabels(true);
			o.setPlaceNodeLabels(false);
			o.setRemoveNodeOverlaps(true);
			o.setRemoveEdgeOverlaps(true);
			o.setOptimizationStrategy((byte)2);
		}
		return o;
	}

	/**
	 * Splits the graph's bounding box into grid_size by grid_size equal cells stored row-major,
	 * with index = row * grid_size + column. Each cell then gets a table mapping each edge label
	 * or node whose box overlaps that cell to the box itself. Both arrays need at least grid_size
	 * * grid_size slots, and a box that spans several cells is stored in each of them.
	 */
	void
	setupIntersectionGrid(Graph2D graph,
			YRectangle[] grid_boxes,
			Hashtable[] grid_members,
			int grid_size)
	{
		Rectangle graph_rect = graph.getBoundingBox();
		double y1 = graph_rect.getY();
		double w = graph_rect.getWidth();
		double h = graph_rect.getHeight();
		// Example: with a 320 by 160 bounding box and grid_size 16, every cell is 20 by 10, and
		// cell 17 (row 1, column 1) starts at the box origin plus (20, 10).
		double dx = w / grid_size;
		double dy = h / grid_size;
		for (int i = 0; i < grid_size; i++)
		{
			double x = graph_rect.getX();
			for (int j = 0; j < grid_size; j++)
			{
				int grid = i * grid_size + j;
				grid_boxes[grid] = new YRectangle(x, y1, dx, dy);
				grid_members[grid] = new Hashtable();
				x += dx;
			}
			y1 += dy;
		}

		// The key of each entry is the label or node object itself, so updateIntersectionGrid and
		// determineIntersectionArea must be passed these same objects to find or skip an entry.
		EdgeCursor ec = graph.edges();
		while (ec.ok())
		{
			Edge edge = ec.edge();
			EdgeRealizer r = graph.getRealizer(edge);
			int label_count = r.labelCount();
			for (int label_index = 0; label_index < label_count; label_index++)
			{
				EdgeLabel label = r.getLabel(label_index);
				YRectangle box = label.getBox();
				int grid_count = grid_size * grid_size;
				for (int grid = 0; grid < grid_count; grid++)
					if (YRectangle.intersects(box, grid_boxes[grid]))
						grid_members[grid].put(label, box);
			}
			// The node boxes are built inside the edge loop, and putting the same node again under
			// its key replaces its entry instead of adding a second one.
			NodeCursor nc = graph.nodes();
			while (nc.ok())
			{
				Node node = nc.node();
				NodeRealizer nr = graph.getRealizer(node);
				// The node box is built from the realizer's top-left corner and size, the same
				// corner-based form as the label boxes.
				YRectangle box = new YRectangle(nr.getX(), nr.getY(), nr.getWidth(), nr.getHeight());
				int grid_count = grid_size * grid_size;
				for (int grid = 0; grid < grid_count; grid++)
					if (YRectangle.intersects(box, grid_boxes[grid]))
						grid_members[grid].put(node, box);
				nc.next();
			}
			ec.next();
		}
	}

	/**
	 * Moves one item to a new box. It adds the item to every cell the new box overlaps and removes
	 * it from all other cells, which clears the entries left from its old position.
	 */
	void
	updateIntersectionGrid(YRectangle[] grid_boxes,
			Hashtable[] grid_members,
			int grid_size,
			YRectangle box,
			Object box_key)
	{
		int grid_count = grid_size * grid_size;
		for (int grid = 0; grid < grid_count; grid++)
		{
			if (YRectangle.intersects(box, grid_boxes[grid]))
				grid_members[grid].put(box_key, box);
			else
				grid_members[grid].remove(box_key);
		}
	}

	/**
	 * Returns the largest overlap area between box and any single other member of the cells that
	 * box touches, not a sum over all members. It returns 0 when nothing overlaps. A member seen
	 * in several cells is measured again each time, which cannot change the maximum.
	 */
	double
	determineIntersectionArea(YRectangle[] grid_boxes,
			Hashtable[] grid_members,
			int grid_size,
			YRectangle box,
			Object box_key)
	{
		double largest_area = 0;
		int grid_count = grid_size * grid_size;
		for (int grid = 0; grid < grid_count; grid++)
			if (YRectangle.intersects(box, grid_boxes[grid]))
			{
				Hashtable member_table = grid_members[grid];
				Enumeration e = member_table.keys();
				while (e.hasMoreElements())
				{
					Object member_key = e.nextElement();
					// Entries are skipped by reference, so the item being measured never counts as
					// overlapping itself.
					if (member_key == box_key)
						continue;
					YRectangle member_box = (YRectangle)member_table.get(member_key);
					if (YRectangle.intersects(box, member_box))
					{
						// The overlap is the intersection of the two x ranges and the two y
						// ranges. Example: for box (0,0,10,10) and member (5,5,10,10), x runs
						// 5..10 and y runs 5..10, giving an area of 25.
						double x1 = box.getX();
						double x2 = x1 + box.getWidth();
						if (member_box.getX() > x1)
							x1 = member_box.getX();
						if (member_box.getX() + member_box.getWidth() < x2)
							x2 = member_box.getX() + member_box.getWidth();

						double y1 = box.getY();
						double y2 = y1 + box.getHeight();
						if (member_box.getY() > y1)
							y1 = member_box.getY();
						if (member_box.getY() + member_box.getHeight() < y2)
							y2 = member_box.getY() + member_box.getHeight();

						double area = (x2 - x1) * (y2 - y1);
						if (area > largest_area)
							largest_area = area;
					}
				}
			}
		return largest_area;
	}

	/**
	 * Scales the node positions, not the node sizes, so that the drawing fills the target area,
	 * and then moves it so its bounding box starts at (x_offset, top_offset).
	 */
	public void
	scale_to_fit(Graph2D graph,
			double graph_width,
			double graph_height,
			double x_offset,
			double top_offset,
			double bottom_offset)
	{
		Rectangle r = graph.getBoundingBox();

		// The target area is the full size less a margin on each side. Example: with width 800,
		// height 600, x_offset 20 and top and bottom offsets of 10, the target is 760 by 580.
		double to_width = graph_width - 2 * x_offset;
		double to_height = graph_height - top_offset - bottom_offset;
		// A target that is zero or negative on an axis falls back to the current extent on that
		// axis, which gives a scale factor of 1 there.
		if (to_width <= 0)
			to_width = r.getWidth();
		if (to_height <= 0)
			to_height = r.getHeight();

		GraphTransformer transformer = new GraphTransformer();
		transformer.setBestFitRotationEnabled(false);
		transformer.setScaleNodeSize(false);
		// The axes are scaled separately. Example: a 200 by 100 bounding box with a 760 by 580
		// target gets factors 3.8 and 5.8.
		transformer.setScaleFactors(to_width / r.getWidth(), to_height / r.getHeight());
		transformer.setPreferedLayoutSize(to_width, to_height);
		new BufferedLayouter(transformer).doLayout(graph);

		// The bounding box is measured again after scaling, because the translation has to move
		// the new top-left corner exactly to the offsets.
		r = graph.getBoundingBox();
		GraphTransformer.translate(graph, -r.getX() + x_offset, -r.getY() + top_offset);
	}

	/**
	 * Runs the whole pipeline. Any failure in reading, layout, routing, labeling or writing is
	 * printed and ends the method, and whatever has not been written by then is never produced.
	 */
	public void
	compute(String input_type, String input_file, String output_type, Hashtable cfg)
	{
		// Counts the DOT nodes whose id carried a "0x" prefix. If any did, DOT output writes every
		// id with "0x" and lowercases each line.
		int zero_ex = 0;
		// slist maps each node created from DOT to its numeric id, and llist maps the id back to
		// the node. Edge lines are resolved through llist, and DOT output reads ids from slist.
		Hashtable slist = new Hashtable();
		Hashtable llist = new Hashtable();
		String line=null;

		Graph2D graph = new Graph2D();



		// Each entry ties a GML attribute name to the Integer-typed map that holds its values. The
		// maps have to exist before reading because the factory built from these lists is handed
		// them.
		List nodeDataList= new ArrayList();

		NodeMap specified_layer_node_map = graph.createNodeMap();
		nodeDataList.add( new CustomNodeData( "melrenix_layer",
				Integer.class, specified_layer_node_map) );
		// melrenix_layer values feed GivenLayersLayerer. A missing value reads as 0, which means no
		// layer.
		graph.addDataProvider(
				GivenLayersLayerer.LAYER_ID_KEY, specified_layer_node_map );
		NodeMap figure_id_node_map = graph.createNodeMap();
		nodeDataList.add( new CustomNodeData( "melrenix_figure_id",
				Integer.class, figure_id_node_map) );
		NodeMap horizontal_order_node_map = graph.createNodeMap();
		nodeDataList.add( new CustomNodeData( "melrenix_horizontal_order",
				Integer.class, horizontal_order_node_map) );
		NodeMap anchor_to_sides_node_map = graph.createNodeMap();
		nodeDataList.add( new CustomNodeData( "melrenix_anchor_to_sides",
				Integer.class, anchor_to_sides_node_map) );
		NodeMap true_edge_source_node_map = graph.createNodeMap();
		nodeDataList.add( new CustomNodeData( "melrenix_true_edge_source",
				Integer.class, true_edge_source_node_map) );
		NodeMap true_edge_target_node_map = graph.createNodeMap();
		nodeDataList.add( new CustomNodeData( "melrenix_true_edge_target",
				Integer.class, true_edge_target_node_map) );

		List edgeDataList= new ArrayList();
		EdgeMap figure_id_edge_map = graph.createEdgeMap();
		edgeDataList.add( new CustomEdgeData( "melrenix_figure_id",
				Integer.class, figure_id_edge_map) );
		EdgeMap true_edge_source_edge_map = graph.createEdgeMap();
		edgeDataList.add( new CustomEdgeData( "melrenix_true_edge_source",
				Integer.class, true_edge_source_edge_map) );
		EdgeMap true_edge_target_edge_map = graph.createEdgeMap();
		edgeDataList.add( new CustomEdgeData( "melrenix_true_edge_target",
				Integer.class, true_edge_target_edge_map) );

		// The parser and encoder factories are set statically on GMLIOHandler, so every GML
		// handler created afterwards, for reading and for writing, uses these attribute lists.
		CustomGMLFactory factory= new CustomGMLFactory(nodeDataList, edgeDataList );
		// set factory
		GMLIOHandler.setParserFactory( factory );
		GMLIOHandler.setEncoderFactory( factory );

		try
		{
			// The type strings are compared with matches using literal patterns, so only the exact
			// lowercase words are accepted.
			if (input_type.matches("gml"))
			{
				IOHandler ioh = new GMLIOHandler();
				ioh.read(graph, input_file);
			} else if (input_type.matches("xml"))
			{
				IOHandler ioh = new XGMLIOHandler();
				ioh.read(graph, input_file);
			}
			else if (input_type.matches("dot"))
			{

				// Only trimmed lines that start with "site_" are used. A line without " -- " but
				// with " [" declares a node, and a line with " -- " declares an edge; every other
				// line is ignored.
				try (BufferedReader br = new BufferedReader(new FileReader(input_file)))
				{
					// With uniqueEdges true (the default), a second edge between the same two
					// nodes is not created.
					boolean unique_edges = tf(cfg, "uniqueEdges", true);

					while((line=br.readLine())!=null)
					{
						line = line.trim();
						if (line.startsWith("site_"))
						{
							// The id runs from after "site_" or "site_0x" up to the first space
							// and is parsed as hexadecimal. Example: "site_0x1a [..." gives text
							// "1a", id 26 and label text "1a".
							int q = line.indexOf(" -- ");
							if (q < 0)
							{
								// node
								q = line.indexOf(" [");
								if (q >= 0)
								{
									try
									{
										int space_idx = line.indexOf(' ');
										int start_idx;
										if (line.startsWith("site_0x"))
										{
											start_idx = 7;
											zero_ex++;
										}
										else
											start_idx = 5;
										String ss=line.substring(start_idx,space_idx);
										// If parsing fails after createNode, for example in the
										// pos or size values, the node stays in the graph with
										// whatever settings it already had, and only "hex convert
										// error" is printed.
										long id = Long.parseLong(ss,16);
										Node nn=graph.createNode();
										graph.setLabelText(nn, ss);
										Long idl=new Long(id);
										slist.put(nn,idl);
										llist.put(idl,nn);
										// Parses the form pos="x,y!". Example: ,pos="10.5,20!"
										// splits into "\"10.5" and "20!\"", which clean up to 10.5
										// and 20 and become the node's center.
										int pos = line.indexOf(",pos=");
										if (pos >= 0)
										{
											String[] pos_str = line.substring(pos + 5).split(",");
											pos_str[0] = pos_str[0].replaceAll("\"", "");
											pos_str[1] = pos_str[1].replaceAll("!", "");
											pos_str[1] = pos_str[1].substring(0, pos_str[1].indexOf("\""));
											YPoint pt = new YPoint(Float.parseFloat(pos_str[0]), Float.parseFloat(pos_str[1]));
											graph.setCenter(nn, pt);
										}

										// nodeWidth and nodeHeight give the defaults. A width or
										// height attribute in the line overrides them.
										double width = cd( cfg, "nodeWidth", 1 );
										double height = cd( cfg, "nodeHeight", 1 );

										// Width and height are read only in quoted form
										// (width="..."); an unquoted value leaves the default from
										// nodeWidth or nodeHeight in place.
										pos = line.indexOf(",width=\"");
										if (pos >= 0)
										{
											String str = line.substring(pos + 8);
											str = str.substring(0, str.indexOf("\""));
											width = Float.parseFloat(str);
										}
										pos = line.indexOf(",height=\"");
										if (pos >= 0)
										{
											String str = line.substring(pos + 9);
											str = str.substring(0, str.indexOf("\""));
											height = Float.parseFloat(str);
										}
										graph.setSize(nn, width, height );
									}
									catch(Exception ex)
									{
										System.out.println("hex convert error");
									}
								}
							}
							else
							{
								// edge, without its attribute list
								line = line.replaceAll("\\[.*", "");
								// Strips the prefixes, semicolons and spaces so that only two hex
								// ids remain around "--". Example: "site_0x1a -- site_0x2b;"
								// becomes "1a--2b", which gives ids 26 and 43.
								line = line.replaceAll("site_", "");
								line = line.replaceAll("0x", "");
								line = line.replaceAll(";", "");
								line = line.replaceAll(" ", "");
								String[] lines = line.split("--");
								Node n1 = (Node) llist.get( new Long( Long.parseLong(lines[0], 16) ) );
								Node n2 = (Node) llist.get( new Long( Long.parseLong(lines[1], 16) ) );

								// An edge is created only when both ids were declared earlier as
								// nodes, so node lines have to come before the edge lines that use
								// them.
								if ( ( n1 != null ) && ( n2 != null ) )
									if ( !unique_edges || !graph.containsEdge( n1, n2 ) )
										graph.createEdge(n1, n2);
							}
						}
					}
				}
			}
			else
			{
				// An unknown input type ends the run with no layout and no output.
				System.err.println("error: unknown input type");
				return;
			}

		} catch (Exception ex)
		{
			System.err.println("error: exception thrown");
			System.err.println(ex.toString());
			ex.printStackTrace();
			return;
		}


		// Both sizes default to -1. Only when both are positive are the final scale-to-fit, layout
		// 8's row placement, the compact orthogonal aspect ratio and the router walls turned on.
		double graph_width = cd(cfg, "graphWidth", -1);
		double graph_height = cd(cfg, "graphHeight", -1);
		boolean do_scale_to_fit = false;
		double scale_to_fit_x_offset = 0;
		double scale_to_fit_top_offset = 0;
		double scale_to_fit_bottom_offset = 0;
		if ( graph_width > 0 && graph_height > 0 )
			do_scale_to_fit = true;

		// Map each label position onto a label model, ratio and preferred placement.
		EdgeCursor ec = graph.edges();
		while (ec.ok())
		{
			Edge edge = ec.edge();
			EdgeRealizer r = graph.getRealizer(edge);
			int label_count = r.labelCount();
			for (int label_index = 0; label_index < label_count; label_index++)
			{
				EdgeLabel label = r.getLabel(label_index);
				byte position = label.getPosition();
				byte new_model = -1;
				double ratio = 0.5;
				byte placement = 0;
				// Only positions 10 to 18 are remapped. Any other position keeps its current model
				// and placement because new_model stays -1.
				switch (position) {
				case 10:
					new_model = 6;
					ratio = 0.5;
					placement = 20;
					break;
				case 11:
					new_model = 6;
					ratio = 0.5;
					placement = 36;
					break;
				case 12:
					new_model = 5;
					ratio = 0.5;
					placement = 12;
					break;
				case 13:
					new_model = 6;
					ratio = 0.0;
					placement = 17;
					break;
				case 14:
					new_model = 6;
					ratio = 1.0;
					placement = 18;
					break;
				case 15:
					new_model = 6;
					ratio = 0.0;
					placement = 33;
					break;
				case 16:
					new_model = 6;
					ratio = 1.0;
					placement = 34;
					break;
				case 17:
					new_model = 5;
					ratio = 0.0;
					placement = 9;
					break;
				case 18:
					new_model = 5;
					ratio = 1.0;
					placement = 10;
					break;
				}
				if (new_model >= 0)
				{
					label.setModel(new_model);
					label.setPreferredPlacement(placement);

					// A failure while setting the ratio is ignored, so the new model and placement
					// are kept either way.
					try {
						label.setRatio(ratio);
					} catch (Exception ex) { }
				}
			}
			ec.next();
		}

		try
		{
			// When debug is true, a start timestamp is appended to a fixed log file. If that file
			// cannot be opened, the exception goes to the outer catch and ends the run.
			if (tf(cfg, "debug", false))
			{
				Date date = new Date();
				FileWriter fw=new FileWriter("C:\\yflog.txt", true);
				fw.write("Start: "+date+"\r\n");
				fw.close();
			}

			// The default layout is 1. Values 7 and 9 run no layout and turn scaling off, keeping
			// the input coordinates. Any value without a case, such as 6, also runs no layout but
			// leaves scaling as configured.
			switch (cint(cfg, "layout", 1))
			{
			case 1:
				CircularLayouter l1 = new CircularLayouter();
				new BufferedLayouter(l1).doLayout(graph);
				break;
			case 2:
				HierarchicLayouter l2 = new HierarchicLayouter();
				// This routing style is replaced by the configured value set a few lines below,
				// which defaults to 2.
				l2.setRoutingStyle((byte)1);
				l2.setMinimalNodeDistance( cd(cfg, "hier.MinNodeDistance", 10.0 ) );
				l2.setMinimalEdgeDistance( cd(cfg, "hier.MinEdgeDistance", 10.0 ) );
				l2.setMinimalLayerDistance( cd(cfg, "hier.MinLayerDistance", 10.0 ) );
				// Integer settings are cast to byte, so values outside -128..127 wrap around.
				l2.setLayeringStrategy( ( byte ) cint( cfg, "hier.LayeringStrategy", 0 ) );
				l2.setLayoutStyle( ( byte ) cint( cfg, "hier.LayoutStyle", 2 ) );
				l2.setRemoveFalseCrossings( tf( cfg, "hier.RemoveFalseCrossings", false ) );
				l2.setRoutingStyle( ( byte ) cint( cfg, "hier.RoutingStyle", 2 ) );
				new BufferedLayouter(l2).doLayout(graph);
				break;
			case 3:
				OrganicLayouter l3 = new OrganicLayouter();
				l3.setActivateDeterministicMode( tf( cfg, "org.ActivateDeterministicMode", false ) );
				l3.setActivateTreeBeautifier( tf( cfg, "org.ActivateTreeBeautifier", false ) );
				l3.setAttraction( cint( cfg, "org.Attraction", 1 ) );
				l3.setFinalTemperature( cd( cfg, "org.FinalTemperature", 1.0 ) );
				l3.setGravityFactor( cd( cfg, "org.GravityFactor", 0.0 ) );
				l3.setGroupNodeCompactness( cd( cfg, "org.GroupNodeCompactness", 0.5 ) );
				l3.setInitialTemperature( cd( cfg, "org.InitialTemperature", 0.1 ) );
				l3.setIterationFactor( cd( cfg, "org.IterationFactor", 3.0 ) );
				l3.setObeyNodeSize( tf( cfg, "org.ObeyNodeSize", true ) );
				l3.setPreferredEdgeLength( cint( cfg, "org.PreferredEdgeLength", 80 ) );
				l3.setRepulsion( cint( cfg, "org.Repulsion", 1 ) );
				new BufferedLayouter(l3).doLayout(graph);
				break;
			case 4:
			{
				// ortho.Type 1 selects the compact variant, 2 selects the group variant with a
				// fixed grid of 100, and any other value selects the plain orthogonal layouter
				// with its configurable options.
				if ( cint( cfg, "ortho.Type", 0 ) == 1 ) {
					CompactOrthogonalLayouter l4c = new CompactOrthogonalLayouter();
					// The aspect ratio is the target width over the target height, so 800 by 600
					// gives about 1.333.
					if ( graph_width > 0 && graph_height > 0 )
						l4c.setAspectRatio( graph_width / graph_height );
					int gs = cint( cfg, "ortho.gridSpacing", 10 );
					l4c.setGridSpacing( gs );
					new BufferedLayouter( l4c ).doLayout( graph );
				} else if ( cint( cfg, "ortho.Type", 0 ) == 2 ) {
					OrthogonalGroupLayouter l4g = new OrthogonalGroupLayouter();
					l4g.setGrid( 100 );
					new BufferedLayouter( l4g ).doLayout( graph );
				} else {
					OrthogonalLayouter l4 = new OrthogonalLayouter();
					l4.setPerceivedBendsOptimizationEnabled( tf( cfg, "ortho.PerceivedBendsOptimizationEnabled", true ) );
					l4.setUseCrossingPostprocessing( tf( cfg, "ortho.UseCrossingPostprocessing", true ) );
					l4.setUseLengthReduction( tf( cfg, "ortho.UseLengthReduction", true ) );
					l4.setUseRandomization( tf( cfg, "ortho.UseRandomization", false ) );
					l4.setUseSpacePostprocessing( tf( cfg, "ortho.UseSpacePostprocessing", true ) );
					l4.setLayoutStyle( cint( cfg, "ortho.LayoutStyle", 0 ) );
					new BufferedLayouter( l4 ).doLayout( graph );
				}
				break;
			}
			// Non-tree edges are removed by the reduction stage so the tree layout can run, and
			// the organic router then routes them.
			case 5:
				TreeLayouter l5 = new TreeLayouter();
				TreeReductionStage trs = new TreeReductionStage();
				trs.setNonTreeEdgeRouter(new OrganicEdgeRouter());
				trs.setNonTreeEdgeSelectionKey(OrganicEdgeRouter.ROUTE_EDGE_DPKEY);
				l5.appendStage(trs);
				new BufferedLayouter(l5).doLayout(graph);
				break;
			case 7:
				do_scale_to_fit = false;
				break;
			case 8:
				// Layers are fixed through dummy nodes and constraints. Nodes with no layer (value
				// 0 or less) are grouped by degree, with one layer per degree below the first
				// available layer. After the layout, nodes are re-bucketed into layers and, when a
				// target size is set, placed directly on rows.
				IncrementalHierarchicLayouter l8 = new IncrementalHierarchicLayouter();
				l8.setConsiderNodeLabelsEnabled( true );
				l8.setIntegratedEdgeLabelingEnabled( true );
				l8.setEdgeToEdgeDistance( cd( cfg, "incremental.edgeToEdgeDistance", 8.0 ) );
				l8.setNodeToEdgeDistance( cd( cfg, "incremental.nodeToEdgeDistance", 8.0 ) );
				l8.setNodeToNodeDistance( cd( cfg, "incremental.nodeToNodeDistance", 8.0 ) );
				l8.setLayoutOrientation( (byte)0 );
				// The first available layer defaults to 1. A last available layer of 0 or less is
				// later replaced by first + 1. A maximum per layer of 0 is raised to the computed
				// even share, and a well-connected factor of 0 turns off the extra layer for
				// high-degree nodes.
				int first_available_layer = cint(cfg, "incremental.firstAvailableLayer", 1);
				int last_available_layer = cint(cfg, "incremental.lastAvailableLayer", 0);
				int max_per_available_layer = cint(cfg, "incremental.maxNodesPerAvailableLayer", 0);
				int well_connected_factor = cint(cfg, "incremental.wellConnectedFactor", 0);
				boolean flexible_row_spacing = tf(cfg, "incremental.flexibleRowSpacing", false);
				boolean flexible_column_spacing = tf(cfg, "incremental.flexibleColumnSpacing", false);

				graph.addDataProvider(
						IncrementalHierarchicLayouter.LAYER_VALUE_HOLDER_DPKEY,
						new IntValueHolderAdapter( graph.createNodeMap() ) );
				// Index k of specified_layer_dummy_node_list holds the dummy node for layer k.
				// Index 0 is forced to the top, and each later dummy is constrained directly below
				// the one before it, so their order fixes the order of the layers.
				ConstraintLayerer.ConstraintFactory cf = ConstraintLayerer.createConstraintFactory(graph);
				ArrayList specified_layer_dummy_node_list = new ArrayList();
				ArrayList degree_dummy_node_list = new ArrayList();
				Node previous_dummy_node = graph.createNode();
				cf.addPlaceNodeAtTopConstraint(previous_dummy_node);
				specified_layer_dummy_node_list.add(previous_dummy_node);
				int first_specified_layer = 0;
				int last_specified_layer = 0;

				NodeCursor nc = graph.nodes();
				while (nc.ok())
				{
					Node node = nc.node();
					// The contains checks keep the dummy nodes themselves from being treated as
					// real nodes. They are linear scans of the lists.
					if (!specified_layer_dummy_node_list.contains(node) &&
							!degree_dummy_node_list.contains(node))
					{
						int layer = specified_layer_node_map.getInt( node );
						// Example: real nodes without a layer that have degrees 3 and 1 leave
						// degree_dummy_node_list as [null, d1, null, d3], with one dummy for each
						// distinct degree.
						if (layer <= 0)
						{
							int degree = node.degree();
							degree_dummy_node_list.ensureCapacity(degree);
							for (int size = degree_dummy_node_list.size(); size <= degree; size++)
								degree_dummy_node_list.add(null);
							Node degree_node = (Node) degree_dummy_node_list.get(degree);
							if (degree_node == null)
							{
								degree_node = graph.createNode();
								degree_dummy_node_list.set(degree, degree_node);
							}
						}
						else
						{
							// The chain is extended until index layer exists. Each new dummy goes
							// below the previous one, so layer 5 forces dummies for layers 1
							// through 5.
							while (layer >= specified_layer_dummy_node_list.size())
							{
								Node dummy_node = graph.createNode();
								cf.addPlaceNodeBelowConstraint(previous_dummy_node, dummy_node);
								specified_layer_dummy_node_list.add(dummy_node);
								previous_dummy_node = dummy_node;
							}
							// Zero means not yet set, so the first positive layer seen initializes
							// both bounds.
							if ((first_specified_layer == 0) || (layer < first_specified_layer))
								first_specified_layer = layer;
							if ((last_specified_layer == 0) || (layer > last_specified_layer))
								last_specified_layer = layer;

							Node dummy_node = (Node) specified_layer_dummy_node_list.get(layer);
							cf.addPlaceNodeInSameLayerConstraint(dummy_node, node);
						}
					}
					nc.next();
				}

				// The chain is lengthened so that index first_available_layer - 1 exists. Example:
				// with first_available_layer 4 and a list of size 2, dummies for indices 2 and 3
				// are added.
				while (first_available_layer > specified_layer_dummy_node_list.size())
				{
					Node dummy_node = graph.createNode();
					cf.addPlaceNodeBelowConstraint(previous_dummy_node, dummy_node);
					specified_layer_dummy_node_list.add(dummy_node);
					previous_dummy_node = dummy_node;
				}

				// Degree dummies hang below the dummy at first_available_layer - 1 in descending
				// degree order, so nodes with the highest degree end up on the upper of these
				// layers.
				Node below_dummy_node = (Node) specified_layer_dummy_node_list.get(first_available_layer - 1);
				for (int degree = degree_dummy_node_list.size() - 1; degree >= 0; degree--)
				{
					Node degree_node = (Node) degree_dummy_node_list.get(degree);
					if (degree_node != null)
					{
						cf.addPlaceNodeBelowConstraint(below_dummy_node, degree_node);
						below_dummy_node = degree_node;
					}
				}

				// The second pass ties each unplaced node to the dummy for its degree. It also
				// collects the node count, degree total and maximum degree used later for
				// well-connected detection, and counts the specified nodes already at or below the
				// first available layer.
				int unspecified_layer_node_count = 0;
				int occupied_available_layer_node_count = 0;
				int max_degree = 0;
				int degree_total = 0;
				NodeCursor nc1 = graph.nodes();
				while (nc1.ok())
				{
					Node node = nc1.node();
					if (!specified_layer_dummy_node_list.contains(node) &&
							!degree_dummy_node_list.contains(node))
					{
						int layer = specified_layer_node_map.getInt( node );
						if (layer <= 0)
						{
							unspecified_layer_node_count++;
							int degree = node.degree();
							degree_total += degree;
							if (max_degree == 0 || degree > max_degree)
								max_degree = degree;
							Node degree_node = (Node) degree_dummy_node_list.get(degree);
							if (degree_node != null)
								cf.addPlaceNodeInSameLayerConstraint(degree_node, node);
						}
						else
						if (layer >= first_available_layer)
							occupied_available_layer_node_count++;
					}
					nc1.next();
				}

				// The same wrapped constraint layerer is used both for fixed elements and for
				// layering from scratch, so the dummy constraints apply in both modes. Edges
				// inside one layer are allowed.
				ConstraintLayerer layerer = new ConstraintLayerer();
				layerer.setAllowSameLayerEdges(true);
				OldLayererWrapper wrapper = new OldLayererWrapper(layerer);
				l8.setFixedElementsLayerer(wrapper);
				l8.setFromScratchLayerer(wrapper);

				// Port candidates for each node come from the anchor-to-sides attribute map.
				graph.addDataProvider(
						PortCandidateSet.NODE_DP_KEY,
						new CustomNodeAnchorToDataProvider( anchor_to_sides_node_map ) );

				new BufferedLayouter(l8).doLayout(graph);

				// The dummies are removed right after the layout, so they never reach the
				// re-bucketing, the routing or the output.
				for (int dummy_index = 0; dummy_index < specified_layer_dummy_node_list.size(); dummy_index++)
				{
					Node dummy_node = (Node) specified_layer_dummy_node_list.get(dummy_index);
					graph.removeNode(dummy_node);
				}
				for (int degree_index = 0; degree_index < degree_dummy_node_list.size(); degree_index++)
				{
					Node degree_node = (Node) degree_dummy_node_list.get(degree_index);
					if (degree_node != null)
						graph.removeNode(degree_node);
				}

				// See if we need to reduce the number of entities in a layer.

				if (well_connected_factor > 0)
				{
					// Sets the cap for the well-connected layer. Example: a maximum of 6 gives 4,
					// a maximum of 2 gives 0, which falls back to 2, and a maximum of 0 gives 4.
					int max_per_well_connected_layer = max_per_available_layer - 2;
					if (max_per_well_connected_layer < 1)
					{
						if (max_per_available_layer > 0)
							max_per_well_connected_layer = max_per_available_layer;
						else
							max_per_well_connected_layer = 4;
					}
					// Integer division is used. Example: max_degree 20 with factor 4 gives a
					// cutoff of 5, and an average degree of 3 keeps it at 5 because 5 is not below
					// 4. The nodes without a layer whose degree is above 5 are then collected.
					int average_degree = 1;
					if (unspecified_layer_node_count > 0)
						average_degree = degree_total / unspecified_layer_node_count;
					int cutoff_degree = max_degree / well_connected_factor;
					if (cutoff_degree < average_degree + 1)
						cutoff_degree = average_degree + 1;
					if (max_degree > cutoff_degree)
					{
						ArrayList well_connected_list = new ArrayList();
						NodeCursor nc2 = graph.nodes();
						while (nc2.ok())
						{
							Node node = nc2.node();
							int specified_layer = specified_layer_node_map.getInt( node );
							if (specified_layer <= 0)
							{
								int degree = node.degree();
								if (degree > cutoff_degree)
									well_connected_list.add(node);
							}
							nc2.next();
						}
						if (well_connected_list.size() > 0)
						{
							// While the list is over the cap, the node with the lowest degree is
							// removed, the earlier one on ties, so the best-connected nodes are
							// kept.
							while (well_connected_list.size() > max_per_well_connected_layer)
							{
								int min_index = -1;
								int min_degree = 0;
								for (int list_index = 0; list_index < well_connected_list.size(); list_index++)
								{
									Node node = (Node) well_connected_list.get(list_index);
									int degree = node.degree();
									if (min_index < 0 || degree < min_degree)
									{
										min_index = list_index;
										min_degree = degree;
									}
								}
								if (min_index < 0)
									break;
								well_connected_list.remove(min_index);
							}
							// The remaining nodes receive first_available_layer as their layer,
							// and that value is then raised by one, so these nodes get a layer of
							// their own above the rest.
							for (int list_index = 0; list_index < well_connected_list.size(); list_index++)
							{
								Node node = (Node) well_connected_list.get(list_index);
								specified_layer_node_map.setInt( node, first_available_layer );
							}
							first_available_layer++;
						}
					}
				}

				// Every node still without a layer goes into the single bucket at index
				// first_available_layer, and lower indices stay as empty lists.
				List hint_layer_lists = new ArrayList();
				NodeCursor nc2 = graph.nodes();
				while (nc2.ok())
				{
					Node node = nc2.node();
					int specified_layer = specified_layer_node_map.getInt( node );
					if (specified_layer <= 0)
					{
						while (hint_layer_lists.size() <= first_available_layer)
							hint_layer_lists.add( new ArrayList() );
						List in_hint_layer_list = (List) hint_layer_lists.get( first_available_layer );
						in_hint_layer_list.add(node);
					}
					nc2.next();
				}
				// available_layers is the number of layers in the range, and per_available_layer
				// is the ceiling of (unplaced + already placed there) / layers. Example: 10
				// unplaced and 2 placed over layers 2..4 give (12 + 2) / 3 = 4. A smaller
				// configured maximum is raised to this share.
				if (last_available_layer < 1)
					last_available_layer = first_available_layer + 1;
				int available_layers = last_available_layer - first_available_layer + 1;
				if (available_layers < 1)
					available_layers = 1;
				int per_available_layer = (unspecified_layer_node_count + occupied_available_layer_node_count + available_layers - 1) / available_layers;
				if (per_available_layer > max_per_available_layer)
				{
					max_per_available_layer = per_available_layer;
				}
				cf.dispose();
				cf = ConstraintLayerer.createConstraintFactory(graph);

				// One list is created for each layer index up to the larger of the last available
				// and the last specified layer. Index 0 is never filled by the loops below.
				List new_layer_lists = new ArrayList();
				for (int layer = 0; (layer <= last_available_layer) || (layer <= last_specified_layer); layer++)
					new_layer_lists.add( new ArrayList() );

				// Nodes with a positive layer, whether specified in the input or assigned as
				// well-connected, go straight into their layer's list.
				NodeCursor nc3 = graph.nodes();
				while (nc3.ok())
				{
					Node node = nc3.node();
					int layer = specified_layer_node_map.getInt( node );
					if (layer > 0)
					{
						List in_new_layer_list = (List) new_layer_lists.get(layer);
						in_new_layer_list.add(node);
					}
					nc3.next();
				}

				// Nodes are ordered through the comparator over the horizontal-order attribute map
				// before they are taken from buckets and placed on rows.
				NodeLeftToRightComparator left_to_right_comparator = new NodeLeftToRightComparator(
					horizontal_order_node_map);

				// The first pass fills each bucket's own layer up to the maximum by taking nodes
				// spread evenly across the sorted bucket, starting from its end.
				for (int layer = 1; layer < hint_layer_lists.size() &&
						layer <= last_available_layer; layer++)
				{
					List in_hint_layer_list = (List) hint_layer_lists.get(layer);
					int hint_count = in_hint_layer_list.size();
					if (hint_count == 0)
						continue;
					List in_new_layer_list = (List) new_layer_lists.get(layer);
					int new_count = in_new_layer_list.size();
					if (new_count >= max_per_available_layer)
						continue;

					Collections.sort(in_hint_layer_list, left_to_right_comparator);
					// Example: 10 waiting nodes with 4 free slots give skip 2.5. Scans 0, 2.5, 5
					// and 7.5 remove indices 9, 7, 4 and 2. Removing from the back first keeps the
					// lower indices valid, and skip is held at 1 or more so no index is visited
					// twice.
					double skip = (double) hint_count / (max_per_available_layer - new_count);
					if (skip < 1.0)
						skip = 1;
					for (double scan = 0; scan < hint_count; scan += skip)
					{
						int hint_index = hint_count - 1 - (int)scan;
						Node node = (Node) in_hint_layer_list.remove(hint_index);
						in_new_layer_list.add( node );
					}
				}
				// Nodes left in buckets are placed one or two at a time. The leftmost goes to the
				// nearest layer with room at or above the bucket's layer, and when there is also
				// room at or below, the next node goes there.
				for (int layer = 1; layer < hint_layer_lists.size(); layer++)
				{
					List in_hint_layer_list = (List) hint_layer_lists.get(layer);
					while (in_hint_layer_list.size() > 0)
					{
						Collections.sort(in_hint_layer_list, left_to_right_comparator);
						List above_list = null;
						List below_list = null;
						// The upward search starts at the bucket layer, limited to the last
						// available layer, and stops at the first available layer. The downward
						// search starts at the bucket layer raised to at least the first available
						// layer and stops at the last available layer.
						int new_layer = layer;
						if (new_layer > last_available_layer)
							new_layer = last_available_layer;
						for (; new_layer >= first_available_layer; new_layer--)
						{
							List in_new_layer_list = (List) new_layer_lists.get(new_layer);
							if (in_new_layer_list.size() < max_per_available_layer)
							{
								above_list = in_new_layer_list;
								break;
							}
						}
						new_layer = layer;
						if (new_layer < first_available_layer)
							new_layer = first_available_layer;
						for (; new_layer <= last_available_layer; new_layer++)
						{
							List in_new_layer_list = (List) new_layer_lists.get(new_layer);
							if (in_new_layer_list.size() < max_per_available_layer)
							{
								below_list = in_new_layer_list;
								break;
							}
						}
						Node node = (Node) in_hint_layer_list.remove(0);
						// When no layer in range has room, the node is added to the last available
						// layer even though that exceeds the maximum.
						if (above_list == null && below_list == null)
						{
							List in_new_layer_list = (List) new_layer_lists.get(last_available_layer);
							in_new_layer_list.add( node );
							continue;
						}
						if (above_list != null)
						{
							above_list.add(node);
							if (below_list != null && in_hint_layer_list.size() > 0)
							{
								node = (Node) in_hint_layer_list.remove(0);
								below_list.add(node);
							}
						}
						else
							below_list.add(node);
					}
				} // for layer

				// Rows are placed directly only when a target size is given. Layers below the
				// first available one always get a row, even when empty; later layers get a row
				// only when they hold nodes.
				if ((graph_width > 0) && (graph_height > 0))
				{
					int layer_count = 0;
					for (int layer = 1; layer < new_layer_lists.size(); layer++)
					{
						List in_new_layer_list = (List) new_layer_lists.get(layer);
						int node_count = in_new_layer_list.size();
						if ((layer < first_available_layer) || (node_count != 0))
							layer_count++;
					}
					if (layer_count == 0)
						layer_count = 1;
					// height_array holds the height of each row's tallest node. The rest of the
					// target height is shared out by weight.
					double[] height_array = new double[layer_count];
					double[] k_inv_array = new double[layer_count];
					double k_inv_total = 0;
					double remaining_height = graph_height;
					int layer_index = 0;
					for (int layer = 1; layer < new_layer_lists.size(); layer++) {
						List in_new_layer_list = (List) new_layer_lists.get(layer);
						int node_count = in_new_layer_list.size();
						if ((layer < first_available_layer) || (node_count != 0))
						{
							double max_node_height = 0;
							int max_layer_degree = 0;
							for (int node_index = 0; node_index < node_count; node_index++) {
								Node node = (Node) in_new_layer_list.get(node_index);
								double height = graph.getHeight(node);
								if (height > max_node_height)
									max_node_height = height;
								int degree = node.degree();
								if (degree > max_layer_degree)
									max_layer_degree = degree;
							}
							height_array[layer_index] = max_node_height;
							remaining_height -= max_node_height;
							// Each row's weight is ln(max degree + 2), so rows with busier nodes
							// get more room. Example: degree 0 gives about 0.69 and degree 5 gives
							// about 1.95.
							double k_inv = Math.log(max_layer_degree + 2);
							k_inv_array[layer_index] = k_inv;
							k_inv_total += k_inv;
							layer_index++;
						}
					}
					// The total weight stays 1 when it is 0, which avoids division by zero; that
					// happens only when no rows were counted.
					if (k_inv_total == 0)
						k_inv_total = 1;
					double force = remaining_height / k_inv_total;
					double[] dy_array = new double[layer_count];
					for (int array_index = 0; array_index < layer_count; array_index++)
					{
						// With flexible rows, each row's height is its tallest node plus its
						// weighted share of the leftover height. Otherwise the rows are equal: a
						// height of 600 with 3 rows gives 150 each.
						if (flexible_row_spacing)
							dy_array[array_index] = (force * k_inv_array[array_index]) + height_array[array_index];
						else
							dy_array[array_index] = graph_height / (layer_count + 1);
					}

					// y1 tracks the top of the current row. Node centers are placed half the row's
					// spare height below it, and y1 is then returned to the row top before it
					// advances by the row height.
					double y1 = 0;
					double min_dx = 0;
					layer_index = 0;
					for (int layer = 1; layer < new_layer_lists.size(); layer++) {
						List in_new_layer_list = (List) new_layer_lists.get(layer);
						Collections.sort(in_new_layer_list, left_to_right_comparator);
						int node_count = in_new_layer_list.size();
						if ((layer < first_available_layer) || (node_count != 0))
						{
							double dy = dy_array[layer_index];
							double height = height_array[layer_index];
							y1 += (dy - height) / 2;
							// Example: a width of 800 with 3 nodes gives spacing 200 and centers
							// at 200, 400 and 600. With flexible columns, the node widths are
							// taken out of the width first, and each x step adds the node's own
							// width.
							double dx = graph_width / (node_count + 1);
							if (flexible_column_spacing)
							{
								double remaining_width = graph_width;
								for (int node_index = 0; node_index < node_count; node_index++) {
									Node node = (Node) in_new_layer_list.get(node_index);
									double width = graph.getWidth(node);
									remaining_width -= width;
								}
								dx = remaining_width / (node_count + 1);
							}
							// The smallest column spacing over all rows becomes the x margin used
							// for scaling to fit, at half its value.
							if ((min_dx <= 0) || (dx < min_dx))
								min_dx = dx;
							double x = dx;
							for (int node_index = 0; node_index < node_count; node_index++) {
								Node node = (Node) in_new_layer_list.get(node_index);
								graph.setCenter(node, x, y1);
								// The final row index is written back to the layer map so that GML
								// output carries each node's actual layer.
								specified_layer_node_map.setInt( node, layer );
								double width = 0;
								if (flexible_column_spacing)
									width = graph.getWidth(node);
								x += width + dx;
							}
							y1 -= (dy - height) / 2;
							y1 += dy;
							layer_index++;
						}
					}
					scale_to_fit_x_offset = min_dx / 2;
					scale_to_fit_top_offset = 0;
					scale_to_fit_bottom_offset = 0;
					// The top and bottom margins are half the spare height of the first and last
					// rows, matching where their nodes were centered.
					if (layer_count > 0)
					{
						double height = height_array[0];
						double dy = dy_array[0];
						scale_to_fit_top_offset = (dy - height) / 2;
						height = height_array[layer_count - 1];
						dy = dy_array[layer_count - 1];
						scale_to_fit_bottom_offset = (dy - height) / 2;
					}
					// Reset all edges ...
					EdgeCursor ec1 = graph.edges();
					while (ec1.ok())
					{
						Edge edge = ec1.edge();
						// The ports are reset to the node centers and all bends are cleared,
						// because rows were placed without moving the existing edge paths.
						graph.setSourcePointRel(edge, YPoint.ORIGIN);
						graph.setTargetPointRel(edge, YPoint.ORIGIN);
						graph.setPoints(edge, new YPointPath());
						ec1.next();
					}
				}
				break;
			case 9:
				do_scale_to_fit = false;
				break;
			}

			// With preview set to 1, a window shows a copy of the graph before routing.
			if ( cint( cfg, "preview", 0 ) == 1 )
			{
				LayoutPreviewPanel lpp1=new LayoutPreviewPanel(new CopiedLayoutGraph(graph));
				lpp1.createFrame("Before Edge Router").setVisible(true);
			}

			// The first scale-to-fit happens before routing, so the routers work on the final node
			// positions.
			if ( do_scale_to_fit && ( graph_width > 0 || graph_height > 0 ) )
				scale_to_fit( graph, graph_width, graph_height, scale_to_fit_x_offset, scale_to_fit_top_offset, scale_to_fit_bottom_offset);

			int edge_router_type = cint(cfg, "edgeRouter", 0);

			// create a box around the drawing

			Node left_wall = null;
			Node right_wall = null;
			Node top_wall = null;
			Node bottom_wall = null;
			// The four walls are 5-unit-thick nodes along the edges of the target area. They exist
			// only while a router runs with a target size set and are removed before the second
			// scale-to-fit.
			if (edge_router_type != 0 && graph_width > 0 && graph_height > 0)
			{
				left_wall = graph.createNode();
				graph.setLocation( left_wall, 0, 0);
				graph.setSize( left_wall, 5, graph_height);
				right_wall = graph.createNode();
				graph.setLocation(right_wall, graph_width - 5, 0);
				graph.setSize( right_wall, 5, graph_height);
				top_wall = graph.createNode();
				graph.setLocation( top_wall, 0, 0);
				graph.setSize(top_wall, graph_width, 5);
				bottom_wall = graph.createNode();
				graph.setLocation( bottom_wall, 0, graph_height - 5);
				graph.setSize( bottom_wall, graph_width, 5);
			}
			if (edge_router_type == 1)
			{
				OrthogonalEdgeRouter er = new OrthogonalEdgeRouter();
				// Config style values 1 and 2 map to the byte codes 2 and 1, and 0 maps to 0. Any
				// other value leaves the router's own default.
				int style = cint(cfg, "edgeRouter.style", 1);
				if ( style == 0 ) {
					er.setRoutingStyle((byte)0);
				} else if ( style == 1 ) {
					er.setRoutingStyle((byte)2);
				} else if ( style == 2 ) {
					er.setRoutingStyle((byte)1);
				}

				er.setCrossingCost(cd(cfg, "edgeRouter.crossingCost", 0.0));
				er.setLocalCrossingMinimizationEnabled(tf(cfg, "edgeRouter.minimizeLocalCrossings", true));
				er.setReroutingEnabled(tf(cfg, "edgeRouter.reroutingEnabled", true));
				int grid_spacing = cint(cfg, "edgeRouter.gridSpacing", 6);
				// A grid spacing of 0 or less turns grid routing off, and a border capacity of 0
				// or less turns the custom capacity off.
				if ( grid_spacing <= 0 )
					er.setGridRoutingEnabled(false);
				else {
					er.setGridRoutingEnabled(true);
					er.setGridSpacing(grid_spacing);
				}
				er.setMinimumDistance(cint(cfg, "edgeRouter.minDistance", 12));
				er.setMinimumDistanceToNode(cint(cfg, "edgeRouter.minDistanceToNode", 20));
				er.setCoupledDistances(tf(cfg, "edgeRouter.distancesCoupled", true));
				er.setCenterToSpaceRatio(cd(cfg, "edgeRouter.centerToSpaceRatio", 1.0));
				er.setBadOrthogonal(true);
				int capacity = cint(cfg, "edgeRouter.borderCapacity", 10);
				if (capacity <= 0) {
					er.setCustomBorderCapacityEnabled(false);
				} else {
					er.setCustomBorderCapacityEnabled(true);
					er.setCustomBorderCapacity(capacity);
				}

				// Source and target port candidates come from the same anchor-to-sides map, and
				// the boolean selects the end of the edge.
				graph.addDataProvider( PortCandidate.SOURCE_PCLIST_DPKEY,
						new CustomEdgeAnchorToDataProvider( anchor_to_sides_node_map, true ) );
				graph.addDataProvider( PortCandidate.TARGET_PCLIST_DPKEY,
						new CustomEdgeAnchorToDataProvider( anchor_to_sides_node_map, false ) );

				new BufferedLayouter(er).doLayout(graph);
			}
			else if (edge_router_type == 2)
			{
				ChannelEdgeRouter router = new ChannelEdgeRouter();
				OrthogonalPatternEdgeRouter  orthogonalPatternEdgeRouter = new  OrthogonalPatternEdgeRouter();
				orthogonalPatternEdgeRouter.setAffectedEdgesDPKey(ChannelEdgeRouter.AFFECTED_EDGES);
				// This router reads minDistance and gridSpacing with cd, so fractional values work
				// here. Routers 1 and 3 read the same keys with cint and throw on a value such as
				// "10.5".
				double min_distance = cd(cfg, "edgeRouter.minDistance", 10.0);
				orthogonalPatternEdgeRouter.setMinimumDistance(min_distance);
				double grid_spacing = cd(cfg, "edgeRouter.gridSpacing", 6.0);
				if (grid_spacing <= 0)
					orthogonalPatternEdgeRouter.setGridRoutingEnabled( false );
				else
				{
					orthogonalPatternEdgeRouter.setGridRoutingEnabled( true );
					orthogonalPatternEdgeRouter.setGridWidth( grid_spacing );
				}
				orthogonalPatternEdgeRouter.setBendCost( 1.0 );
				orthogonalPatternEdgeRouter.setEdgeCrossingCost( 50.0 );
				orthogonalPatternEdgeRouter.setNodeCrossingCost( 5000.0 );
				orthogonalPatternEdgeRouter.setEdgeOverlapCost( 0.0 );
				router.setPathFinderStrategy( orthogonalPatternEdgeRouter );

				OrthogonalSegmentDistributionStage segmentDistributionStage = new OrthogonalSegmentDistributionStage();
				segmentDistributionStage.setAffectedEdgesDPKey( ChannelEdgeRouter.AFFECTED_EDGES );
				segmentDistributionStage.setPreferredDistance( min_distance );
				if (grid_spacing <= 0)
					segmentDistributionStage.setGridEnabled( false );
				else {
					segmentDistributionStage.setGridEnabled( true );
					segmentDistributionStage.setGridWidth( grid_spacing );
				}
				segmentDistributionStage.setGridWidthAdjustable( true );
				segmentDistributionStage.setPreferredDistanceAdjustable( true );
				router.setEdgeDistributionStrategy( segmentDistributionStage );

				graph.addDataProvider( PortCandidate.SOURCE_PCLIST_DPKEY,
						new CustomEdgeAnchorToDataProvider( anchor_to_sides_node_map, true ) );
				graph.addDataProvider( PortCandidate.TARGET_PCLIST_DPKEY,
						new CustomEdgeAnchorToDataProvider( anchor_to_sides_node_map, false ) );

				new BufferedLayouter(router).doLayout(graph);
			}
			else if (edge_router_type == 3)
			{
				OrganicEdgeRouter er = new OrganicEdgeRouter();
				er.setRoutingAll( true );
				er.setUsingBends( true );
				int min_distance = cint(cfg, "edgeRouter.minDistance", 10);
				er.setMinimalDistance( min_distance );
				new BufferedLayouter(er).doLayout(graph);
			}

			// remove the wall
			if ( left_wall != null )
				graph.removeNode( left_wall );
			if ( right_wall != null )
				graph.removeNode( right_wall );
			if ( top_wall != null )
				graph.removeNode( top_wall );
			if ( bottom_wall != null )
				graph.removeNode( bottom_wall );
			// The drawing is scaled again after routing with the same margins, so the routed bends
			// are also fitted into the target area.
			if ( do_scale_to_fit && ( graph_width > 0 || graph_height > 0 ) )
				scale_to_fit( graph, graph_width, graph_height, scale_to_fit_x_offset, scale_to_fit_top_offset, scale_to_fit_bottom_offset);

			// Determine new edge label position.

			AbstractLabelingAlgorithm al = determineLabeler( cfg );
			// Each label's ratio is set from its preferred placement bits before any labeler runs,
			// even when no labeler is configured.
			EdgeCursor ec1 = graph.edges();
			while (ec1.ok())
			{
				// Set each label's ratio from its preferred placement.
				Edge edge = ec1.edge();
				EdgeRealizer r = graph.getRealizer(edge);
				int label_count = r.labelCount();
				for (int label_index = 0; label_index < label_count; label_index++)
				{
					EdgeLabel label = r.getLabel(label_index);
					byte placement = label.getPreferredPlacement();
					double ratio = -1;
					// Bit 1 gives ratio 0, otherwise bit 2 gives 1, otherwise bit 4 gives 0.5.
					// Example: placement 17 (16+1) gives 0, 18 (16+2) gives 1, and 20 (16+4) gives
					// 0.5. Placements with none of these bits keep their ratio.
					if ((placement & 1) != 0)
						ratio = 0;
					else if ((placement & 2) != 0)
						ratio = 1;
					else if ((placement & 4) != 0)
						ratio = 0.5;
					if (ratio >= 0)
						label.setRatio(ratio);
				}
				ec1.next();
			}

			if ( al != null )
			{
				// The data provider is registered under a temporary key only for this one labeling
				// call, and then removed.
				String key = "edge_labels";
				graph.addDataProvider(key, new CustomEdgeLabelDataProvider() );
				al.label(graph, key );
				graph.removeDataProvider( key );

				// If there are intersections, try to find a better location
				// for the label, that generates the best intersection properties.

				al = determineLabeler(cfg); // create a new one
				// The second labeler instance is used only to score candidates with getProfit. The
				// overlap grid has 16 by 16 = 256 cells built from the labeled layout.
				int grid_size = 16;
				YRectangle[] grid_boxes = new YRectangle[grid_size * grid_size];
				Hashtable[] grid_members = new Hashtable[grid_size * grid_size];
				setupIntersectionGrid( graph, grid_boxes, grid_members, grid_size );
				EdgeCursor ec2 = graph.edges();
				while (ec2.ok())
				{
					Edge edge = ec2.edge();
					EdgeRealizer r = graph.getRealizer(edge);
					int label_count = r.labelCount();
					for (int label_index = 0; label_index < label_count; label_index++)
					{
						EdgeLabel label = r.getLabel(label_index);
						YRectangle box = label.getBox();
						// Only labels that overlap some other label or node are reconsidered, and
						// they are handled in edge order.
						double intersect_area = determineIntersectionArea( grid_boxes, grid_members, grid_size, box, label );
						if ( intersect_area > 0 )
						{
							// -100000 marks that no candidate has been taken yet. Candidates with
							// less overlap win, and on equal overlap the higher profit wins.
							double best_profit = -100000;
							double best_intersect_area = -1;
							YRectangle best_box = box;
							YList list = label.getLabelModel().getLabelCandidates(label, r, r.getSourceRealizer(), r.getTargetRealizer());
							for (int list_index = 0; list_index < list.size(); list_index++)
							{
								LabelCandidate lc = (LabelCandidate) list.get(list_index);
								// Once a candidate with no overlap has been found, later
								// candidates are measured only if their profit is higher.
								if ( best_intersect_area == 0 && al.getProfit( lc ) <= best_profit )
									continue;
								intersect_area = determineIntersectionArea( grid_boxes, grid_members, grid_size, lc.getBoundingBox(), label );
								if ( best_intersect_area < 0 ||
										intersect_area < best_intersect_area ||
										( intersect_area == best_intersect_area && al.getProfit( lc ) > best_profit ) )
								{
									best_profit = al.getProfit( lc );
									best_intersect_area = intersect_area;
									best_box = lc.getBoundingBox();
								}
							}
							// The move is accepted only if the best overlap is under 10% of the
							// label's current area. Example: a 40 by 10 label needs an overlap
							// below 40.
							if ( best_profit > -100000 &&
								best_intersect_area < ( box.getWidth() * box.getHeight() * 0.1 ) )
							{
								// The grid is updated before the next label is checked, so later
								// labels are measured against this label's new box.
								Object mp = label.getBestModelParameterForLocation( best_box.getX(), best_box.getY() );
								updateIntersectionGrid( grid_boxes, grid_members, grid_size, best_box, label );
								label.setModelParameter(mp);
							}
						}
					}
					ec2.next();
				}
			}

			// When debug is true, an end timestamp is appended to the same log file; an error
			// opening it aborts the run before output.
			if (tf(cfg, "debug", false))
			{
				Date date = new Date();
				FileWriter fw=new FileWriter("C:\\yflog.txt", true);
				fw.write("End: "+date+"\r\n");
				fw.close();
			}

			// The final preview window is 1000 by 800 and shows a copy of the graph after
			// labeling.
			if (cint(cfg, "preview", 0) == 1)
			{
				LayoutPreviewPanel lpp1=new LayoutPreviewPanel(new CopiedLayoutGraph(graph));
				lpp1.setPreferredSize(new Dimension(1000, 800));
				lpp1.createFrame( "Final" ).setVisible(true);
			}

			// GML and XGML output go to standard output. GML uses the factory set earlier, so the
			// custom attribute maps are written too.
			if (output_type.matches( "gml" ) )
			{
				IOHandler ioh = new GMLIOHandler();
				ioh.write( graph, System.out );
			}
			else
				if (output_type.matches("xml"))
				{
					IOHandler ioh = new XGMLIOHandler();
					ioh.write(graph,System.out);
				}
				else
					if (output_type.matches("dot"))
					{
						// DOT output needs the ids gathered while reading DOT, so any other input
						// type ends with an error and no output.
						if (!input_type.matches("dot"))
						{
							System.err.println("error: input type must be dot in order to output dot");
							return;
						}

						System.out.println("graph G {");
						System.out.println("\tgraph [");
						System.out.println("\t\tmaxiter = 40000,");
						System.out.println("\t\tpage = \"16.0000000000,8.7009936766\",");
						System.out.println("\t\tsize = \"16.0000000000,8.7009936766\",");
						System.out.println("\t\tmargin = \"0,0\",");
						System.out.println("\t\tnodesep = 0,");
						System.out.println("\t\tranksep = 0,");
						System.out.println("\t\tratio = fill,");
						System.out.println("\t\toverlap = false ];");
						System.out.println("\tnode [\tlabel = \"\\N\" ];");

						// The bounding box is written as its integer width and height after an
						// origin of 0,0.
						String ss = String.format("\tgraph [bb= \"0,0,%d,%d\"]", graph.getBoundingBox().width, graph.getBoundingBox().height);
						System.out.println(ss);

						NodeCursor nc=graph.nodes();
						while(nc.ok())
						{
							Node n=nc.node();

							// Ids are written as eight hex digits from slist. Example: id 26 gives
							// "site_0000001A", or "site_0x0000001a" when any input id carried
							// "0x", because the whole line is then lowercased.
							ss=String.format("\tsite_%s%08X [label=i, shape=box, width=\"0.25\", height=\"0.22\", pos=\"%f,%f\"];",
									(zero_ex>0)?"0x":"", slist.get(n), (float) graph.getCenterX(n), (float) graph.getCenterY(n));

							if (zero_ex > 0) ss=ss.toLowerCase();

							System.out.println(ss);

							nc.next();
						}

						EdgeCursor ec2 = graph.edges();
						while (ec2.ok())
						{
							Edge e = ec2.edge();
							// Edges whose ends have no DOT id are skipped.
							Long s1 = (Long) slist.get(e.source());
							Long s2 = (Long)slist.get(e.target());
							EdgeLayout el = graph.getEdgeLayout(e);

							if (s1 != null && s2 != null)
							{
								// The pos list starts with the source port in absolute terms, the
								// relative source point plus the source center, then lists every
								// bend point, and ends with the target port made absolute in the
								// same way.
								ss=String.format("\tsite_%s%08X -- site_%s%08X [pos=\"%f,%f",
										(zero_ex>0)?"0x":"",
												s1,
												(zero_ex>0)?"0x":"",
														s2,
														(float) (el.getSourcePoint().getX() + graph.getCenterX(e.source())),
														(float) (el.getSourcePoint().getY() + graph.getCenterY(e.source())));
								if (zero_ex > 0) ss=ss.toLowerCase();
								System.out.print(ss);

								int pc = el.pointCount();
								for (int i = 0; i < pc; i++)
								{
									YPoint pt = el.getPoint(i);
									ss=String.format(
											" %f,%f",
											(float) pt.getX(),
											(float) pt.getY());
									System.out.print(ss);
								}
								ss=String.format(
										" %f,%f\"];",
										(float) (el.getTargetPoint().getX()+graph.getCenterX(e.target())),
										(float) (el.getTargetPoint().getY()+graph.getCenterY(e.target())));
								System.out.println(ss);
							}
							ec2.next();
						}
					}
					else
					{
						// An unknown output type prints an error after the whole layout has run,
						// and nothing is written.
						System.err.println("error: unknown output type");
						return;
					}
		} catch (Exception ex)
		{
			System.err.println("error: exception thrown");
			System.err.println(ex.toString());
			ex.printStackTrace();
			return;
		}
	}
}

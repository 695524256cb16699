/*
 * Paints a LayoutGraph into a Swing panel. Edge polylines are drawn first and the filled node
 * boxes after them. One scale factor maps the graph's bounding box into the panel, inside a fixed
 * pixel margin. createFrame only wraps the panel in a packed window and leaves showing it to the
 * caller.
 */
package com.melrenix.layout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JPanel;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;
import y.geom.YPoint;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;

/**
 * Draws a graph's node boxes and edge paths, scaled to fit the panel.
 */
public class LayoutPreviewPanel extends JPanel {
    /**
     * Pixels kept free on every side. The scale is computed from the panel size minus twice this
     * margin.
     */
    private static final int MARGIN = 10;
    private LayoutGraph graph;

    public LayoutPreviewPanel(LayoutGraph graph) {
	this.graph = graph;
	setBackground(Color.WHITE);
	// Only a preferred size; pack in createFrame uses it, while a caller that sets the size
	// directly overrides it.
	setPreferredSize(new Dimension(600, 400));
    }

    public JFrame createFrame(String title) {
	JFrame frame = new JFrame(title);
	// Closing the window disposes only that frame and does not end the program.
	frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	frame.getContentPane().add(this);
	frame.pack();
	return frame;
    }

    protected void paintComponent(Graphics g) {
	super.paintComponent(g);
	// The Math.max(…, 1) guards keep a box of zero width or height from dividing by zero. In the
	// preview test the box is 190 by 90 and the panel 220 by 120: the scale is min(200/190,
	// 100/90) = 1.0526.
	Rectangle box = graph.getBoundingBox();
	// One scale for both axes keeps the drawing's proportions.
	double scale = Math.min((getWidth() - 2.0 * MARGIN) / Math.max(box.width, 1),
				(getHeight() - 2.0 * MARGIN) / Math.max(box.height, 1));

	// Edges are painted before the nodes, so the node fills cover the ends of each edge line.
	g.setColor(Color.BLACK);
	EdgeCursor ec = graph.edges();
	while (ec.ok()) {
	    Edge edge = ec.edge();
	    EdgeLayout el = graph.getEdgeLayout(edge);
	    int pc = el.pointCount();
	    // The two extra slots hold the source end and the target end around the pc bend points.
	    int[] xs = new int[pc + 2];
	    int[] ys = new int[pc + 2];
	    // The end points are offsets from the node centres, so each centre is added; the bends are
	    // absolute and are only scaled.
	    xs[0] = sx(el.getSourcePoint().getX() + graph.getCenterX(edge.source()), box, scale);
	    ys[0] = sy(el.getSourcePoint().getY() + graph.getCenterY(edge.source()), box, scale);
	    for (int i = 0; i < pc; i++) {
		YPoint pt = el.getPoint(i);
		xs[i + 1] = sx(pt.getX(), box, scale);
		ys[i + 1] = sy(pt.getY(), box, scale);
	    }
	    xs[pc + 1] = sx(el.getTargetPoint().getX() + graph.getCenterX(edge.target()), box, scale);
	    ys[pc + 1] = sy(el.getTargetPoint().getY() + graph.getCenterY(edge.target()), box, scale);
	    g.drawPolyline(xs, ys, pc + 2);
	    ec.next();
	}

	NodeCursor nc = graph.nodes();
	while (nc.ok()) {
	    Node node = nc.node();
	    // Converts the node's centre to its top-left corner before scaling.
	    int x = sx(graph.getCenterX(node) - graph.getWidth(node) / 2, box, scale);
	    int y = sy(graph.getCenterY(node) - graph.getHeight(node) / 2, box, scale);
	    // At least one pixel, so tiny nodes still show after strong shrinking.
	    int w = (int) Math.max(1, graph.getWidth(node) * scale);
	    int h = (int) Math.max(1, graph.getHeight(node) * scale);
	    g.setColor(new Color(255, 204, 0));
	    g.fillRect(x, y, w, h);
	    g.setColor(Color.BLACK);
	    g.drawRect(x, y, w, h);
	    nc.next();
	}
    }

    /**
     * Maps a graph x to a pixel column by shifting by the box's left edge, scaling, then adding
     * the margin. For example, x 15 with box.x 5 and scale 1.0526 gives 10 + round(10.53) = 21.
     */
    private int sx(double x, Rectangle box, double scale) {
	return MARGIN + (int) Math.round((x - box.x) * scale);
    }

    private int sy(double y, Rectangle box, double scale) {
	return MARGIN + (int) Math.round((y - box.y) * scale);
    }
}

/*
 * Orders nodes left to right by a positive horizontal order taken from a node map. Unset or
 * non-positive entries sort after all set ones, and ties are broken by the node's center x in its
 * Graph2D.
 */
package com.melrenix.layout;

import java.util.Comparator;

import y.base.Node;
import y.base.NodeMap;
import y.view.Graph2D;

class NodeLeftToRightComparator implements Comparator {
    private NodeMap horizontal_order_node_map; 

    public NodeLeftToRightComparator(NodeMap horizontal_order_node_map) {
	this.horizontal_order_node_map = horizontal_order_node_map;
    }

    public int compare(Object a, Object b) {
	Node na = (Node) a;
	Node nb = (Node) b;

	int hoa = horizontal_order_node_map.getInt(na);
	// Treating 0 or less as Integer.MAX_VALUE sorts nodes with orders 3, 0 and 1 as 1, then 3,
	// then the unset node.
	if (hoa <= 0) {
	    hoa = Integer.MAX_VALUE;
	}

	int hob = horizontal_order_node_map.getInt(nb);
	if (hob <= 0) {
	    hob = Integer.MAX_VALUE;
	}

	if (hoa < hob) {
	    return -1;
	} else if (hoa > hob) {
	    return 1;
	}

	// Horizontal order is equal, so use center X
	Graph2D g = (Graph2D) na.getGraph();
	double xa = g.getCenterX(na);
	double xb = g.getCenterX(nb);

	if (xa < xb) {
	    return -1;
	} else if (xa > xb) {
	    return 1;
	}

	return 0;
    }
}

/*
 * Supplies port candidates for one end of each edge, the source end when is_for_source is set and
 * the target end otherwise. The end node's four-bit side mask is read from a node map and answered
 * with a candidate list. Lists for all sixteen masks are built once in the constructor, so each
 * get is only a lookup.
 */
package com.melrenix.layout;

import java.util.ArrayList;
import java.util.Collection;

import y.base.Edge;
import y.base.Node;
import y.base.NodeMap;
import y.layout.PortCandidate;
import y.util.DataProviderAdapter;

class CustomEdgeAnchorToDataProvider extends DataProviderAdapter {
    static int EAST_BITMASK  = 0x1;
    static int NORTH_BITMASK = 0x2;
    static int SOUTH_BITMASK = 0x4;
    static int WEST_BITMASK  = 0x8;
    static int ANY_BITMASK   = 0xF;

    private NodeMap anchor_to_sides_node_map;
    private boolean is_for_source;
    private Collection[] pcc;

    public CustomEdgeAnchorToDataProvider(NodeMap anchor_to_sides_map, boolean is_for_source) {
	this.anchor_to_sides_node_map = anchor_to_sides_map;
	this.is_for_source = is_for_source;
	// The array index is the side mask itself; for example, entry 5 (EAST|SOUTH) holds an EAST and
	// then a SOUTH candidate. Each list is shared by every edge whose node has that mask.
	this.pcc = new ArrayList[16];
	for (int sides=0; sides < 16; sides++) {
	    Collection pcc = new ArrayList(16);
	    this.pcc[sides] = pcc;

	    if ((sides & EAST_BITMASK) != 0) {
		pcc.add(PortCandidate.createCandidate(PortCandidate.EAST));
	    }
	    if ((sides & NORTH_BITMASK) != 0) {
		pcc.add(PortCandidate.createCandidate(PortCandidate.NORTH));
	    }
	    if ((sides & SOUTH_BITMASK) != 0) {
		pcc.add(PortCandidate.createCandidate(PortCandidate.SOUTH));
	    }
	    if ((sides & WEST_BITMASK) != 0) {
		pcc.add(PortCandidate.createCandidate(PortCandidate.WEST));
	    }	    
	}
    }

    public Object get(Object o) {
	Node node = null;
	if (o instanceof Edge) {
	    Edge edge = (Edge) o;
	    if (this.is_for_source) {
		node = edge.source();
	    } else {
		node = edge.target();
	    }
	}
	if (node != null) {
	    int sides = anchor_to_sides_node_map.getInt(node);
	    // A mask of 0 means no side was given, so all four sides are offered. Stored masks must
	    // stay within 0 to 15 to index the array.
	    if (sides == 0) {
		sides = ANY_BITMASK;
	    }
	    return pcc[sides];
	}
	return null;
    }
}

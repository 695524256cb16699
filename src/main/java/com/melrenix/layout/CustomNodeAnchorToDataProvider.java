/*
 * Supplies each node's port candidate set from a four-bit side mask stored in a node map. The sets
 * for all sixteen masks are prebuilt in the constructor, and a set is shared by every node that
 * has its mask.
 */
package com.melrenix.layout;

import y.base.Node;
import y.base.NodeMap;
import y.layout.PortCandidate;
import y.layout.PortCandidateSet;
import y.util.DataProviderAdapter;

class CustomNodeAnchorToDataProvider extends DataProviderAdapter {
    static int EAST_BITMASK  = 0x1;
    static int NORTH_BITMASK = 0x2;
    static int SOUTH_BITMASK = 0x4;
    static int WEST_BITMASK  = 0x8;
    static int ANY_BITMASK   = 0xF;

    private NodeMap anchor_to_sides_node_map;
    private PortCandidateSet[] pcs;

    public CustomNodeAnchorToDataProvider(NodeMap anchor_to_sides_map) {
	this.anchor_to_sides_node_map = anchor_to_sides_map;
	this.pcs = new PortCandidateSet[16];
	for (int sides=0; sides < 16; sides++) {
	    PortCandidateSet pcs = new PortCandidateSet();
	    this.pcs[sides] = pcs;

	    if ((sides & EAST_BITMASK) != 0) {
		// Each side is added with Integer.MAX_VALUE as its connection count, so no side limits how
		// many edges may attach there.
		pcs.add(PortCandidate.createCandidate(PortCandidate.EAST), Integer.MAX_VALUE);
	    }
	    if ((sides & NORTH_BITMASK) != 0) {
		pcs.add(PortCandidate.createCandidate(PortCandidate.NORTH), Integer.MAX_VALUE);
	    }
	    if ((sides & SOUTH_BITMASK) != 0) {
		pcs.add(PortCandidate.createCandidate(PortCandidate.SOUTH), Integer.MAX_VALUE);
	    }
	    if ((sides & WEST_BITMASK) != 0) {
		pcs.add(PortCandidate.createCandidate(PortCandidate.WEST), Integer.MAX_VALUE);
	    }
	}
    }

    public Object get(Object o) {
	Node node = null;
	if (o instanceof Node) {
	    node = (Node) o;
	}
	if (node != null) {
	    int sides = anchor_to_sides_node_map.getInt(node);
	    // Mask 0 means no side was set, so all four sides are offered; for example, mask 10
	    // (NORTH|WEST) yields just those two sides. Stored masks must stay within 0 to 15 to index
	    // the array.
	    if (sides == 0) {
		sides = ANY_BITMASK;
	    }
	    return pcs[sides];
	}
	return null;
    }
}

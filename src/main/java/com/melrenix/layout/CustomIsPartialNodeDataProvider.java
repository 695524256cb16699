/*
 * Marks nodes as partial: every node is partial when no map is given; otherwise only nodes whose
 * map entry is non-null are partial.
 */
package com.melrenix.layout;

import y.base.Node;
import y.base.NodeMap;
import y.util.DataProviderAdapter;

class CustomIsPartialNodeDataProvider extends DataProviderAdapter {
    private NodeMap node_map;

    public CustomIsPartialNodeDataProvider(NodeMap node_map) {
	this.node_map = node_map;
    }

    public boolean getBool(Object o) {
	Node n = (Node)o;

	if ((node_map != null) && (node_map.get(n) == null)) {
	    return false;
	}

	return true;
    }
}

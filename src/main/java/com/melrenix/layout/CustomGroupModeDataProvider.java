/*
 * Gives the group node mode for each node. Every node gets the mode fixed at construction unless a
 * node map is given and holds no entry for that node; such nodes get SmartOrganicLayouter's normal
 * mode. With a null map, every node gets the fixed mode.
 */
package com.melrenix.layout;

import y.base.Node;
import y.base.NodeMap;
import y.layout.organic.SmartOrganicLayouter;
import y.util.DataProviderAdapter;

class CustomGroupModeDataProvider extends DataProviderAdapter {
    private Object group_mode;
    private NodeMap node_map;

    public CustomGroupModeDataProvider(Object group_mode, NodeMap node_map) {
	this.group_mode = group_mode;
	this.node_map = node_map;
    }

    public Object get(Object dataHolder) {
	Node n = (Node)dataHolder;

	if ((node_map != null) && (node_map.get(n) == null)) {
	    return SmartOrganicLayouter.GROUP_NODE_MODE_NORMAL;
	}

	return this.group_mode;
    }
}

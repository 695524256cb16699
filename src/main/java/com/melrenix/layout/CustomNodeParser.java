package com.melrenix.layout;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import y.base.Node;
import y.base.NodeMap;
import y.io.gml.NodeParser;
import y.view.Graph2D;

/**
 * Reads a node, then copies each listed custom attribute from the parsed attribute map into its
 * node map.
 */
public class CustomNodeParser extends NodeParser {
    private List nodeDataList;

    public CustomNodeParser(Graph2D graph2D, Map idNodeMap, List list) {
	super(graph2D, idNodeMap);
	nodeDataList = list;
    }

    public void end() {
	// super.end() must run first so getItem() returns the node just created.
	super.end();
	Node node = (Node)super.getItem();
	Map map = getAttributes();

	Iterator it = nodeDataList.iterator();
	while ( it.hasNext() ) {
	    CustomNodeData cnd = (CustomNodeData)it.next();
	    // A node without the attribute leaves its node map entry untouched.
	    Object value = map.get(cnd.getPropertyName());
	    NodeMap nodeMap = cnd.getNodeMap();

	    if ( value != null ) {
		// Boolean attributes arrive as numbers: above 0 is true, 0 or below is false. A value that
		// is not a Number throws ClassCastException.
		if ( cnd.getClassType().equals( Boolean.class ) ) {
		    boolean bool_value = (((Number)value).intValue() > 0);
		    nodeMap.setBool(node, bool_value);
		} else {
		    nodeMap.set(node, value);
		}
	    }
	}
    }
}

/*
 * Reads an edge from GML. Once the standard parser has built the edge in end(), each custom
 * property named in the CustomEdgeData list is copied from the parsed attributes into that
 * property's edge map.
 */
package com.melrenix.layout;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import y.base.Edge;
import y.base.EdgeMap;
import y.io.gml.EdgeParser;
import y.view.Graph2D;

public class CustomEdgeParser extends EdgeParser {
    private List edgeDataList;
    
    public CustomEdgeParser(Graph2D graph2D, Map idNodeMap, Map idEdgeMap, List list) {
	super(graph2D, idNodeMap, idEdgeMap);
	edgeDataList = list;
    }
    
    public void end() {
	// super.end() must run first, because it creates the edge that getItem then returns.
	super.end();
	Edge edge = (Edge)super.getItem();
	Map map = getAttributes();
	
	Iterator it = edgeDataList.iterator();
	while ( it.hasNext() ) {
	    CustomEdgeData ced = (CustomEdgeData)it.next();
	    Object value = map.get(ced.getPropertyName());
	    EdgeMap edgeMap = ced.getEdgeMap();
	    
	    if ( value != null ) {
		if ( ced.getClassType().equals( Boolean.class ) ) {
		    // Booleans arrive as numbers: 1 becomes true, and 0 or any negative value becomes
		    // false.
		    boolean bool_value = (((Number)value).intValue() > 0);
		    edgeMap.setBool(edge, bool_value);
		} else {
		    edgeMap.set(edge, value);
		}
	    }
	}
    }
}

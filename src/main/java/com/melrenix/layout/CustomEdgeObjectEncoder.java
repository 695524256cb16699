/*
 * Writes an edge to GML by first running the wrapped standard edge encoder. It then adds one
 * attribute for each CustomEdgeData entry whose edge map holds a non-null value for this edge;
 * edges without a value leave that attribute out.
 */
package com.melrenix.layout;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import y.io.gml.GMLEncoder;
import y.io.gml.ObjectEncoder;

public class CustomEdgeObjectEncoder implements ObjectEncoder {
    private List list;
    private ObjectEncoder edgeEncoder;
    
    public CustomEdgeObjectEncoder(ObjectEncoder edgeEncoder, List list) {
	this.list = list;
	this.edgeEncoder = edgeEncoder;
    }
    
    public void encode(Object o, GMLEncoder gmlEncoder) throws IOException {
	edgeEncoder.encode(o,gmlEncoder);
	Iterator it = list.iterator();
	while ( it.hasNext() ) {
	    CustomEdgeData ced = (CustomEdgeData)it.next();
	    Object value = ced.getEdgeMap().get(o);
	    if (value != null) {
		if ( ced.getClassType().equals(Boolean.class) ) {
		    // Booleans are written as the integers 1 and 0, which CustomEdgeParser turns back into
		    // a boolean by testing for a value above zero.
		    int int_value = ((Boolean)value).booleanValue()?1 :0 ;
		    gmlEncoder.addAttribute(ced.getPropertyName(), int_value);
		} else {
		    gmlEncoder.addAttribute(ced.getPropertyName(), value);
		}
	    }
	}
	
    }
}

/*
 * Writes a node to GML by running the wrapped standard node encoder first. It then adds one
 * attribute for each CustomNodeData entry whose node map holds a non-null value for this node;
 * nodes without a value leave that attribute out.
 */
package com.melrenix.layout;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import y.io.gml.GMLEncoder;
import y.io.gml.ObjectEncoder;

public class CustomNodeObjectEncoder implements ObjectEncoder {
    private List list;
    private ObjectEncoder nodeEncoder;
    
    public CustomNodeObjectEncoder(ObjectEncoder nodeEncoder, List list) {
	this.list = list;
	this.nodeEncoder = nodeEncoder;
    }
    
    public void encode(Object o, GMLEncoder gmlEncoder) throws IOException {
	nodeEncoder.encode(o,gmlEncoder);
	Iterator it = list.iterator();
	while ( it.hasNext() ) {
	    CustomNodeData cnd = (CustomNodeData)it.next();
	    Object value = cnd.getNodeMap().get(o);
	    if (value != null) {
		if ( cnd.getClassType().equals(Boolean.class) ) {
		    // Booleans are stored as the integers 1 and 0 rather than as a boolean value.
		    int int_value = ((Boolean)value).booleanValue()?1 :0 ;
		    gmlEncoder.addAttribute(cnd.getPropertyName(), int_value);
		} else {
		    gmlEncoder.addAttribute(cnd.getPropertyName(), value);
		}
	    }
	}
    }
}

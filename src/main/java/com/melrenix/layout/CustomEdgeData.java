package com.melrenix.layout;

import y.base.EdgeMap;

/**
 * Names one extra GML edge attribute, the type of its values and the edge map that holds them.
 */
public class CustomEdgeData {
    private String propertyName;
    private Class classType;
    private EdgeMap edgeMap;

    /**
     * The property name is the key looked up in a parsed edge's attributes. No argument is checked
     * for null.
     */
    public CustomEdgeData(String propertyName, Class classType, EdgeMap edgeMap) {
	this.propertyName = propertyName;
	this.classType = classType;
	this.edgeMap = edgeMap;
    }

    public String getPropertyName() {
	return propertyName;
    }

    public Class getClassType() {
	return classType;
    }

    public EdgeMap getEdgeMap() {
	return edgeMap;
    }
}

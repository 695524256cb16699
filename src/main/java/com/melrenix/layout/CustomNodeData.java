package com.melrenix.layout;

import y.base.NodeMap;

/**
 * Names one extra GML node attribute, the type of its values and the node map that holds them.
 */
public class CustomNodeData {
    private String propertyName;
    private Class classType;
    private NodeMap nodeMap;

    /**
     * CustomNodeParser looks up propertyName in each node's attributes. A Boolean classType stores
     * a flag instead of the raw value.
     */
    public CustomNodeData(String propertyName, Class classType, NodeMap nodeMap) {
	this.propertyName = propertyName;
	this.classType = classType;
	this.nodeMap = nodeMap;
    }

    public String getPropertyName() {
	return propertyName;
    }

    public Class getClassType() {
	return classType;
    }

    public NodeMap getNodeMap() {
	return nodeMap;
    }
}

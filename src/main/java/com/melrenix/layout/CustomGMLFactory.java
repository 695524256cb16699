/*
 * Builds the GML encoder and parser trees used to save and load a Graph2D together with extra
 * per-node and per-edge properties. The encoder side nests the graph, node and edge encoders and
 * wraps the standard node and edge encoders in CustomNodeObjectEncoder and
 * CustomEdgeObjectEncoder. The parser side registers node and edge child parsers under a
 * GraphParser. The same two property lists drive both writing and reading.
 */
package com.melrenix.layout;

import java.util.List;

import y.io.gml.EdgeLabelGraphicsEncoder;
import y.io.gml.EdgeObjectEncoder;
import y.io.gml.EdgeRealizerObjectEncoder;
import y.io.gml.EncoderFactory;
import y.io.gml.GMLTokenizer;
import y.io.gml.GmlObjectEncoder;
import y.io.gml.GraphObjectEncoder;
import y.io.gml.GraphParser;
import y.io.gml.ItemParser;
import y.io.gml.NodeLabelGraphicsEncoder;
import y.io.gml.NodeObjectEncoder;
import y.io.gml.NodeRealizerObjectEncoder;
import y.io.gml.ObjectEncoder;
import y.io.gml.ParserFactory;
import y.view.Graph2D;

public class CustomGMLFactory implements EncoderFactory, ParserFactory {
    private List edgeDataList;
    private List nodeDataList;

    public CustomGMLFactory(List nodeDataList, List edgeDataList) {
	this.nodeDataList = nodeDataList;
	this.edgeDataList = edgeDataList;
    }
    
    public ObjectEncoder createGMLEncoder() {
	GmlObjectEncoder ret = new GmlObjectEncoder();
	ret.setGraphEncoder(createGraphEncoder(ret));	
	return ret;
    }

    public GMLTokenizer.Callback createGMLParser(Graph2D graph) {
	ItemParser ret = new ItemParser();
	// The top-level parser hands the "graph" key to a GraphParser built for the given graph, which
	// in turn owns the node and edge parsers.
	ret.addChild("graph", (ItemParser)createGraphParser(graph, ret));	
	return ret;
    }

    public ObjectEncoder createGraphEncoder(ObjectEncoder gmlEncoder) {
	GraphObjectEncoder ret = new GraphObjectEncoder();
	ret.setEdgeEncoder(createEdgeEncoder(ret));
	ret.setNodeEncoder(createNodeEncoder(ret));
	return ret;
    }

    public GMLTokenizer.Callback createGraphParser(Graph2D graph, GMLTokenizer.Callback gmlParser) {
	ItemParser ret = new GraphParser(graph);
	ret.addChild("node", (ItemParser)this.createNodeParser(graph, ret));
	ret.addChild("edge", (ItemParser)this.createEdgeParser(graph, ret));
	return ret;
    }
    
    public ObjectEncoder createNodeEncoder(ObjectEncoder graphEncoder) {
	ObjectEncoder nre = new NodeRealizerObjectEncoder();
	ObjectEncoder noe = new NodeObjectEncoder(nre, new NodeLabelGraphicsEncoder());
	return new CustomNodeObjectEncoder(noe, nodeDataList);
    }

    public GMLTokenizer.Callback createNodeParser(Graph2D graph, GMLTokenizer.Callback graphParser) {
	// The parent must be the GraphParser from createGraphParser, or this cast fails. Its
	// id-to-node map is what lets parsed nodes be registered and found again by their id.
	GraphParser gp = (GraphParser) graphParser;
	return new CustomNodeParser(graph, gp.getId2Node(), nodeDataList);
    }

    public ObjectEncoder createEdgeEncoder(ObjectEncoder graphEncoder) {
	ObjectEncoder ere = new EdgeRealizerObjectEncoder();
	ObjectEncoder eoe = new EdgeObjectEncoder(ere, new EdgeLabelGraphicsEncoder());
	return new CustomEdgeObjectEncoder(eoe, edgeDataList);
    }

    public GMLTokenizer.Callback createEdgeParser(Graph2D graph, GMLTokenizer.Callback graphParser) {
	GraphParser gp = (GraphParser) graphParser;
	// Edges receive both id maps, so the endpoints they name by id can be resolved to nodes, and
	// the edges themselves can be recorded by id.
	return new CustomEdgeParser(graph, gp.getId2Node(), gp.getId2Edge(), edgeDataList);
    }
}

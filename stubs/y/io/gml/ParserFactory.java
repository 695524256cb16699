// Stand-in for yFiles (y.io.gml.ParserFactory).
package y.io.gml;

import y.view.Graph2D;

public interface ParserFactory {
	GMLTokenizer.Callback createGMLParser(Graph2D graph);

	GMLTokenizer.Callback createGraphParser(Graph2D graph, GMLTokenizer.Callback gmlParser);

	GMLTokenizer.Callback createNodeParser(Graph2D graph, GMLTokenizer.Callback graphParser);

	GMLTokenizer.Callback createEdgeParser(Graph2D graph, GMLTokenizer.Callback graphParser);
}

// Stand-in for yFiles (y.io.gml.EncoderFactory).
package y.io.gml;

public interface EncoderFactory {
	ObjectEncoder createGMLEncoder();

	ObjectEncoder createGraphEncoder(ObjectEncoder gmlEncoder);

	ObjectEncoder createNodeEncoder(ObjectEncoder graphEncoder);

	ObjectEncoder createEdgeEncoder(ObjectEncoder graphEncoder);
}

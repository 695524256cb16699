// Stand-in for yFiles: the algorithm is yFiles' own and is not rebuilt; it takes its settings and
// leaves positions and paths as they are.
package y.layout.hierarchic;

public class GivenLayersLayerer {
	public static final Object LAYER_ID_KEY = "y.layout.hierarchic.GivenLayersLayerer.LAYER_ID_KEY";
}

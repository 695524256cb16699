// Stand-in for yFiles: the algorithm is yFiles' own and is not rebuilt; it takes its settings and
// leaves positions and paths as they are.
package y.layout.hierarchic;

public class IncrementalHierarchicLayouter extends y.layout.CanonicMultiStageLayouter {
	public static final Object LAYER_VALUE_HOLDER_DPKEY = "y.layout.hierarchic.IncrementalHierarchicLayouter.LAYER_VALUE_HOLDER_DPKEY";

	public void setConsiderNodeLabelsEnabled(boolean value) {
	}

	public void setIntegratedEdgeLabelingEnabled(boolean value) {
	}

	public void setEdgeToEdgeDistance(double value) {
	}

	public void setNodeToEdgeDistance(double value) {
	}

	public void setNodeToNodeDistance(double value) {
	}

	public void setLayoutOrientation(byte value) {
	}

	public void setFixedElementsLayerer(Object value) {
	}

	public void setFromScratchLayerer(Object value) {
	}
}

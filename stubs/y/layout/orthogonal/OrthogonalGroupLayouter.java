// Stand-in for yFiles: lays out as OrthogonalLayouter does (ELK Layered with orthogonal edges); the
// grid is taken and not used.
package y.layout.orthogonal;

import org.eclipse.elk.alg.layered.options.LayeredOptions;

import y.layout.LayoutGraph;

public class OrthogonalGroupLayouter extends y.layout.CanonicMultiStageLayouter {
	public void doLayout(LayoutGraph graph) {
		OrthogonalLayouter.layout(graph, LayeredOptions.ASPECT_RATIO.getDefault());
	}

	public void setGrid(int value) {
	}
}

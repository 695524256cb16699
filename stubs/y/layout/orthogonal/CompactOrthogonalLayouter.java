// Stand-in for yFiles: lays out as OrthogonalLayouter does (ELK Layered with orthogonal edges), with
// its aspect ratio; the grid spacing is taken and not used.
package y.layout.orthogonal;

import org.eclipse.elk.alg.layered.options.LayeredOptions;

import y.layout.LayoutGraph;

public class CompactOrthogonalLayouter extends y.layout.CanonicMultiStageLayouter {
	private double aspectRatio = LayeredOptions.ASPECT_RATIO.getDefault();

	public void doLayout(LayoutGraph graph) {
		OrthogonalLayouter.layout(graph, aspectRatio);
	}

	public void setAspectRatio(double value) {
		aspectRatio = value;
	}

	public void setGridSpacing(double value) {
	}
}

// Stand-in for yFiles (y.layout.CanonicMultiStageLayouter): the layout algorithms are yFiles' own and
// are not rebuilt, so these layouters take their settings and leave positions and paths as they are.
package y.layout;

public abstract class CanonicMultiStageLayouter implements Layouter {
	public void doLayout(LayoutGraph graph) {
	}

	/**
	 * A stage given here never runs, unlike yFiles, where it wraps the core layout.
	 */
	public void appendStage(Object stage) {
	}
}

// Stand-in for yFiles (y.layout.BufferedLayouter): runs its layouter on the graph.
package y.layout;

public class BufferedLayouter {
	private final Layouter layouter;

	public BufferedLayouter(Layouter layouter) {
		this.layouter = layouter;
	}

	/**
	 * Works on the graph itself, not on a copy as in yFiles.
	 */
	public void doLayout(LayoutGraph graph) {
		layouter.doLayout(graph);
	}
}

// Stand-in for yFiles (y.layout.Layouter).
package y.layout;

public interface Layouter {
	void doLayout(LayoutGraph graph);
}

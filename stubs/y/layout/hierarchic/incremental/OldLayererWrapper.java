// Stand-in for yFiles: hands the ConstraintLayerer it wraps to IncrementalHierarchicLayouter.
package y.layout.hierarchic.incremental;

import y.layout.hierarchic.ConstraintLayerer;

public class OldLayererWrapper {
	private final ConstraintLayerer layerer;

	public OldLayererWrapper(ConstraintLayerer layerer) {
		this.layerer = layerer;
	}

	public ConstraintLayerer getLayerer() {
		return layerer;
	}
}

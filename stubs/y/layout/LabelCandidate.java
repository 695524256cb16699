// Stand-in for yFiles (y.layout.LabelCandidate): a box a label may take, and the model parameter
// that puts it there.
package y.layout;

import y.geom.YRectangle;

public class LabelCandidate {
	private final YRectangle box;
	private final Object parameter;

	public LabelCandidate(YRectangle box, Object parameter) {
		this.box = box;
		this.parameter = parameter;
	}

	public YRectangle getBoundingBox() {
		return box;
	}

	public Object getParameter() {
		return parameter;
	}
}

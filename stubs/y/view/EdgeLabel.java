// Stand-in for yFiles (y.view.EdgeLabel): its box is worked out from the edge path, the ratio along
// it and the side of it.
package y.view;

import y.geom.YRectangle;
import y.layout.EdgeLabelModel;
import y.layout.LabelCandidate;

public class EdgeLabel extends YLabel {
	private static final EdgeLabelModel MODEL = new EdgeLabelModel();

	EdgeRealizer owner;
	private byte position;
	private byte model;
	private byte preferredPlacement;
	private EdgeLabelModel.Parameter parameter = new EdgeLabelModel.Parameter(0.5, 0);

	public EdgeLabel(String text) {
		super(text);
	}

	public byte getPosition() {
		return position;
	}

	public void setPosition(byte position) {
		this.position = position;
	}

	public byte getModel() {
		return model;
	}

	public void setModel(byte model) {
		this.model = model;
	}

	public byte getPreferredPlacement() {
		return preferredPlacement;
	}

	public void setPreferredPlacement(byte placement) {
		this.preferredPlacement = placement;
	}

	public void setRatio(double ratio) {
		parameter = new EdgeLabelModel.Parameter(ratio, 0);
	}

	public EdgeLabelModel getLabelModel() {
		return MODEL;
	}

	public YRectangle getBox() {
		return MODEL.getBox(this, owner, owner.getSourceRealizer(), owner.getTargetRealizer(), parameter);
	}

	public void setModelParameter(Object parameter) {
		this.parameter = (EdgeLabelModel.Parameter) parameter;
	}

	/** The parameter of the candidate whose box has its top-left corner nearest to (x, y). */
	public Object getBestModelParameterForLocation(double x, double y) {
		Object best = null;
		double bestDistance = Double.MAX_VALUE;
		for (Object o : MODEL.getLabelCandidates(this, owner, owner.getSourceRealizer(), owner.getTargetRealizer())) {
			LabelCandidate candidate = (LabelCandidate) o;
			YRectangle box = candidate.getBoundingBox();
			double distance = Math.hypot(box.getX() - x, box.getY() - y);
			if (distance < bestDistance) {
				bestDistance = distance;
				best = candidate.getParameter();
			}
		}
		return best;
	}
}

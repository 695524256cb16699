// Stand-in for yFiles (y.view.EdgeRealizer): an edge's ends relative to the node centres, its bend
// points and its labels.
package y.view;

import java.util.ArrayList;
import java.util.List;

import y.geom.YPoint;
import y.layout.EdgeLayout;

/**
 * A label added here gets this realizer as its owner, which the label needs to find its end nodes
 * and work out its box.
 */
public class EdgeRealizer implements EdgeLayout {
	private final NodeRealizer source;
	private final NodeRealizer target;
	private YPoint sourcePoint = YPoint.ORIGIN;
	private YPoint targetPoint = YPoint.ORIGIN;
	private List<YPoint> bends = new ArrayList<>();
	private final List<EdgeLabel> labels = new ArrayList<>();

	public EdgeRealizer(NodeRealizer source, NodeRealizer target) {
		this.source = source;
		this.target = target;
	}

	public NodeRealizer getSourceRealizer() {
		return source;
	}

	public NodeRealizer getTargetRealizer() {
		return target;
	}

	public int labelCount() {
		return labels.size();
	}

	public EdgeLabel getLabel(int index) {
		return labels.get(index);
	}

	public void addLabel(EdgeLabel label) {
		label.owner = this;
		labels.add(label);
	}

	public YPoint getSourcePoint() {
		return sourcePoint;
	}

	public void setSourcePoint(YPoint point) {
		sourcePoint = point;
	}

	public YPoint getTargetPoint() {
		return targetPoint;
	}

	public void setTargetPoint(YPoint point) {
		targetPoint = point;
	}

	public int pointCount() {
		return bends.size();
	}

	public YPoint getPoint(int index) {
		return bends.get(index);
	}

	public void setPoints(List<YPoint> points) {
		bends = new ArrayList<>(points);
	}
}

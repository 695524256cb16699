// Stand-in for yFiles (y.layout.EdgeLabelModel): candidate boxes at every tenth of the visible edge
// path, from where it leaves the source node's box to where it enters the target node's box, each on
// the path and on both sides of it.
package y.layout;

import java.util.ArrayList;
import java.util.List;

import y.base.YList;
import y.geom.YPoint;
import y.geom.YRectangle;
import y.view.NodeRealizer;
import y.view.YLabel;

public class EdgeLabelModel {
	private static final int STEPS = 10;
	private static final int[] SIDES = { 0, -1, 1 };

	/** Where a label sits: the fraction along the path, and -1, 0 or 1 for before, on or after it. */
	public static class Parameter {
		final double ratio;
		final int side;

		public Parameter(double ratio, int side) {
			this.ratio = ratio;
			this.side = side;
		}
	}

	public YList getLabelCandidates(YLabel label, EdgeLayout edge, NodeRealizer source, NodeRealizer target) {
		YList candidates = new YList();
		for (int step = 0; step <= STEPS; step++)
			for (int side : SIDES) {
				Parameter parameter = new Parameter((double) step / STEPS, side);
				candidates.add(new LabelCandidate(getBox(label, edge, source, target, parameter), parameter));
			}
		return candidates;
	}

	/** A box sized from the text, centred on the point at the ratio, moved across the path by side. */
	public YRectangle getBox(YLabel label, EdgeLayout edge, NodeRealizer source, NodeRealizer target, Parameter parameter) {
		List<YPoint> path = new ArrayList<>();
		path.add(new YPoint(source.getCenterX() + edge.getSourcePoint().getX(), source.getCenterY() + edge.getSourcePoint().getY()));
		for (int i = 0; i < edge.pointCount(); i++)
			path.add(edge.getPoint(i));
		path.add(new YPoint(target.getCenterX() + edge.getTargetPoint().getX(), target.getCenterY() + edge.getTargetPoint().getY()));
		path.set(0, exit(path.get(0), path.get(1), source));
		int last = path.size() - 1;
		path.set(last, exit(path.get(last), path.get(last - 1), target));
		double length = 0;
		for (int i = 1; i < path.size(); i++)
			length += distance(path.get(i - 1), path.get(i));

		double rest = parameter.ratio * length;
		YPoint from = path.get(0);
		YPoint to = path.get(1);
		for (int i = 1; i < path.size(); i++) {
			from = path.get(i - 1);
			to = path.get(i);
			double segment = distance(from, to);
			if (rest <= segment || i == path.size() - 1) {
				if (segment > 0) {
					double f = Math.min(rest / segment, 1);
					from = new YPoint(from.getX() + f * (to.getX() - from.getX()), from.getY() + f * (to.getY() - from.getY()));
				}
				break;
			}
			rest -= segment;
		}
		double width = 7 * label.getText().length() + 6;
		double height = 18;
		double x = from.getX();
		double y = from.getY();
		if (Math.abs(to.getX() - from.getX()) >= Math.abs(to.getY() - from.getY()))
			y += parameter.side * (height / 2 + 2);
		else
			x += parameter.side * (width / 2 + 2);
		return new YRectangle(x - width / 2, y - height / 2, width, height);
	}

	/** Where the segment from a, at or in the node's box, towards b leaves the box; b when b is in it too. */
	private static YPoint exit(YPoint a, YPoint b, NodeRealizer node) {
		double dx = b.getX() - a.getX();
		double dy = b.getY() - a.getY();
		double t = 1;
		if (dx != 0)
			t = Math.min(t, ((dx > 0 ? node.getX() + node.getWidth() : node.getX()) - a.getX()) / dx);
		if (dy != 0)
			t = Math.min(t, ((dy > 0 ? node.getY() + node.getHeight() : node.getY()) - a.getY()) / dy);
		t = Math.max(t, 0);
		return new YPoint(a.getX() + t * dx, a.getY() + t * dy);
	}

	private static double distance(YPoint a, YPoint b) {
		return Math.hypot(b.getX() - a.getX(), b.getY() - a.getY());
	}
}

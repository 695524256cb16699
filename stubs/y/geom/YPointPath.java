// Stand-in for yFiles (y.geom.YPointPath): the bend points of an edge.
package y.geom;

import java.util.ArrayList;
import java.util.List;

public class YPointPath {
	private final List<YPoint> points;

	public YPointPath() {
		this(new ArrayList<>());
	}

	public YPointPath(List<YPoint> points) {
		this.points = points;
	}

	public List<YPoint> points() {
		return points;
	}
}

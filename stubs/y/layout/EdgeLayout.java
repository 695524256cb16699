// Stand-in for yFiles (y.layout.EdgeLayout): edge ends relative to the node centres, and bends.
package y.layout;

import y.geom.YPoint;

public interface EdgeLayout {
	YPoint getSourcePoint();

	YPoint getTargetPoint();

	int pointCount();

	YPoint getPoint(int index);
}

// Stand-in for yFiles (y.geom.YPoint).
package y.geom;

public class YPoint {
	public static final YPoint ORIGIN = new YPoint(0, 0);

	private final double x;
	private final double y;

	public YPoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}

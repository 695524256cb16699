// Stand-in for yFiles (y.geom.YRectangle).
package y.geom;

public class YRectangle {
	private final double x;
	private final double y;
	private final double width;
	private final double height;

	public YRectangle(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	public static boolean intersects(YRectangle a, YRectangle b) {
		return a.x < b.x + b.width && b.x < a.x + a.width
				&& a.y < b.y + b.height && b.y < a.y + a.height;
	}
}

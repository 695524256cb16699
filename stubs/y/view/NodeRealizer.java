// Stand-in for yFiles (y.view.NodeRealizer): a node's box, kept by its top-left corner, and its
// label text.
package y.view;

public class NodeRealizer {
	private double x;
	private double y;
	private double width = 30;
	private double height = 30;
	private String labelText = "";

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

	public double getCenterX() {
		return x + width / 2;
	}

	public double getCenterY() {
		return y + height / 2;
	}

	public void setLocation(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void setCenter(double x, double y) {
		setLocation(x - width / 2, y - height / 2);
	}

	/** The top-left corner stays where it is. */
	public void setSize(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public String getLabelText() {
		return labelText;
	}

	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}
}

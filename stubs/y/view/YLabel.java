// Stand-in for yFiles (y.view.YLabel): a label's text.
package y.view;

public class YLabel {
	private final String text;

	public YLabel(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public boolean isVisible() {
		return true;
	}
}

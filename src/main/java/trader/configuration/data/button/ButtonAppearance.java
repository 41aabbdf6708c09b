package trader.configuration.data.button;

import java.awt.Color;
import java.io.Serializable;

/**
 * How a configured button looks: its title, colours and whether its label follows its action.
 */
public class ButtonAppearance implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private Color background;
	private Color foreground;
	private boolean dynamicLabel;

	public ButtonAppearance(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean hasBackground() {
		return background != null;
	}

	public Color getBackground() {
		return background;
	}

	public void setBackground(Color background) {
		this.background = background;
	}

	/** The text colour; black unless one was chosen. */
	public Color getForeground() {
		return foreground != null ? foreground : Color.BLACK;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	public boolean isDynamicLabel() {
		return dynamicLabel;
	}

	public void setDynamicLabel(boolean dynamicLabel) {
		this.dynamicLabel = dynamicLabel;
	}
}

/*
 * Pairs a Swing action with its appearance for one strip button. The action field is transient, so
 * after deserialization only the appearance comes back and the action is null until setAction is
 * called.
 */
package trader.configuration.data.button;

import java.io.Serializable;

import javax.swing.Action;

/**
 * A button of a window's button strip: the action it runs and how it looks.
 */
public class ConfigurableButton implements Serializable {
	private static final long serialVersionUID = 1L;
	private transient Action action;
	private final ButtonAppearance appearance;

	public ConfigurableButton(Action action, ButtonAppearance appearance) {
		this.action = action;
		this.appearance = appearance;
	}

	public ConfigurableButton(Action action, String title) {
		this(action, new ButtonAppearance(title));
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public ButtonAppearance getAppearance() {
		return appearance;
	}

	/**
	 * The buttons table renderer and the action combo show a button by its toString, so this title
	 * is the text they display.
	 */
	public String toString() {
		return appearance.getTitle();
	}
}

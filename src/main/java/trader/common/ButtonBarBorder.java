package trader.common;

import java.awt.Component;

/**
 * A section border with a bar of buttons on its title line.
 */
public class ButtonBarBorder extends ComponentTitleBorder {
	private static final long serialVersionUID = 1L;

	protected ButtonBarBorder(Component[] buttons, boolean line, boolean alignRight) {
		super(buttons, line, alignRight);
	}

	public static ButtonBarBorder create(Component[] buttons, boolean line, boolean alignRight) {
		return new ButtonBarBorder(buttons, line, alignRight);
	}
}

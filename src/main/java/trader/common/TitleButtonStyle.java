package trader.common;

import java.awt.Insets;

import javax.swing.AbstractButton;

/**
 * Gives the small window-title buttons (pin, track) their look: only the icon shows.
 */
class TitleButtonStyle {
	private TitleButtonStyle() {
	}

	static void install(AbstractButton button) {
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusable(false);
		button.setMargin(new Insets(0, 0, 0, 0));
	}
}

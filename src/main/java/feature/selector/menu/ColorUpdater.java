/*
 * Runnable, which FlashThread posts to the Swing event thread, that puts a flash colour (the
 * highlight or null) into a MenuButton's UI delegate and repaints the button.
 */
package feature.selector.menu;

import java.awt.Color;

class ColorUpdater implements Runnable {

	final MenuButton target;
	private final Color color;

	public ColorUpdater(MenuButton target, Color color) {
	    this.target = target;
	    this.color = color;
	}

	public void run() {
	    // The cast requires the button's UI to be a MenuButtonUI.
	    MenuButtonUI ui = (MenuButtonUI) target.getUI();
	    ui.setFlashColor(color);
	    target.repaint();
	}
}

package feature.rss.rotator;

import java.awt.Font;

import jclient.FontChangeListener;

/**
 * A font listener, to be informed when news font changes.
 */
class FontListener implements FontChangeListener {

	/**
	 * The host.
	 */
	final RotatorHost host;
	
	FontListener(RotatorHost host) {
		super();
		this.host = host;
	}

	/**
	 * Called when the font changed.
	 */
	@Override
	public void onFontChanged(Font newFont, Font oldFont) {
		// Only the new font is passed to the host; the old one is not used.
		host.applyFont(newFont);
	}


	
}

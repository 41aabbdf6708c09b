package obtator.trader.common.icons;

import javax.swing.Icon;

import trader.common.ImageResource;

/**
 * The help (tip) icon of the login windows.
 */
public class HelpIcons {
	private static final ImageResource HELP = new ImageResource("help", 12);

	public static Icon getHelpIcon() {
		return HELP.getIcon();
	}

	private HelpIcons() {
	}
}

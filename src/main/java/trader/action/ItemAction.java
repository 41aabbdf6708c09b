package trader.action;

import javax.swing.Icon;

/**
 * An action on one item of a list (such as removing it).
 */
public class ItemAction extends BaseAction {
	public ItemAction(String name) {
		super(name);
	}
	public ItemAction(String name, Icon icon) {
		super(name, icon);
	}

	private jtoolbar.ActionButton itemButton;

	/** The one button of this action, made on first use. */
	public jtoolbar.ActionButton getButton() {
		if (itemButton == null)
			itemButton = new jtoolbar.ActionButton(this);
		return itemButton;
	}
}

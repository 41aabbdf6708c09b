package veldaren.table;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The route popup closes when it loses focus, unless it is told to stay open.
 */
class PopupWindowListener extends WindowAdapter
{
	final TreePopup owner;

	PopupWindowListener(TreePopup owner)
	{
		this.owner = owner;
	}

	@Override
	public void windowDeactivated(WindowEvent e)
	{
		if (!owner.keepOpen)
			owner.closePopup();
	}
}

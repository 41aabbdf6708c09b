/*
 * When the pin button is clicked, the host window's on-top state is set to match the button's
 * selection through WindowUtil.
 */
package trader.common;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OnTopActionListener implements ActionListener
{
	final PinButton button;
	final Window host;

	OnTopActionListener(final PinButton button, final Window host)
	{
		this.button = button;
		this.host = host;
	}

	public void actionPerformed(final ActionEvent ae)
	{
		veldaren.WindowUtil.setOnTop(host, this.button.isSelected());
	}
}

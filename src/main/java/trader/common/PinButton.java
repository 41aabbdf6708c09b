/*
 * A title-bar toggle that pins a window on top. It accepts only PinnableWindow hosts and takes its
 * icons from UIManager or from built-in defaults. It stays in sync both ways: a click sets the
 * window's on-top state, and a change to the window's tws_ontop property updates the selection.
 * While selected, it paints fading magenta rings under its content.
 */
package trader.common;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Window;

import javax.swing.JToggleButton;
import javax.swing.UIManager;

import ji18n.Language;
import jutils.Log;

class PinButton extends JToggleButton
{
	public PinButton(final Window host)
	{
		super();

		if(!(host instanceof veldaren.PinnableWindow))
		{
			throw new IllegalArgumentException("not supported window ["+host+"]");
		}

		TitleButtonStyle.install(this);

		IconSet pushIn = (IconSet)UIManager.get("RootPane.pushInIcon");
		IconSet pushOut = (IconSet)UIManager.get("RootPane.pushOutIcon");

		// Both keys must be set. If either one is missing, both defaults are used so that the pair
		// stays matched.
		if(pushIn == null || pushOut == null)
		{
			pushIn = Icons.PIN;
			pushOut= Icons.PIN_UP;

			Log.warning("UIManager key \"RootPane.pushInIcon\" has not been set, using default.");
			Log.warning("UIManager key \"RootPane.pushOutIcon\" has not been set, using default.");
		}

		this.setIcon(pushOut.getIcon());
		this.setRolloverIcon(pushOut.getRolloverIcon());
		this.setSelectedIcon(pushIn.getIcon());
		this.setRolloverSelectedIcon(pushIn.getRolloverIcon());

		this.setToolTipText(Language.translate("Pin_tip"));

		this.setSelected(((veldaren.PinnableWindow)host).onTop());

		this.addActionListener(new OnTopActionListener(this, host));
		host.addPropertyChangeListener("tws_ontop", new OnTopChangeListener(this, host));
	}

	@Override
	public void paint(final Graphics g)  {
		if( !isSelected() )
		{
			super.paint(g);
			return;
		}
		
		// The rings are concentric circles inside the square of the shorter side, and their alpha
		// rises from 10 toward 255. For example, with minLen 20, i=0 gives alpha 10 and i=10 gives
		// 10+2450/20 = 10+122 = 132.
		int minLen = Math.min(getWidth(), getHeight());
		
		for(int i=0; i<minLen; i++)
		{
			int alpha = 10 + i * 245 / minLen;
			g.setColor(new Color(0xff, 0x00, 0xff, alpha));
			g.drawOval(
					i,
					i,
					minLen - i*2,
					minLen - i*2);
		}
		// The button is painted last so that its icon sits over the rings.
		super.paint(g);
	}
}

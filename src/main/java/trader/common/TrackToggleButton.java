/*
 * A title-bar toggle with track icons that starts selected when followTracking is true. The icons
 * come from UIManager keys, or from the built-in target icons when either key is missing, and the
 * tooltip is the translated key.
 */
package trader.common;

import javax.swing.JToggleButton;
import javax.swing.UIManager;

import ji18n.Language;
import jutils.Log;

public class TrackToggleButton extends JToggleButton
{
	public TrackToggleButton(final String tooltip, final boolean followTracking)
	{
		super();

		this.setSelected(followTracking);

		IconSet icon = (IconSet)UIManager.get("RootPane.trackIcon");
		IconSet iconArmed = (IconSet)UIManager.get("RootPane.trackArmedIcon");

		// Both icons are replaced together, so the off icon and the armed icon stay a matched
		// pair.
		if(icon == null || iconArmed == null)
		{
			icon = Icons.TARGET_OFF;
			iconArmed = Icons.TARGET_ON;

			Log.warning("UIManager key \"RootPane.trackIcon\" has not been set, using default.");
			Log.warning("UIManager key \"RootPane.trackArmedIcon\" has not been set, using default.");
		}

		this.setIcon(icon.getIcon());
		this.setRolloverIcon(icon.getRolloverIcon());
		this.setSelectedIcon(iconArmed.getIcon());
		this.setRolloverSelectedIcon(iconArmed.getRolloverIcon());

		this.setToolTipText(Language.translate(tooltip));

		TitleButtonStyle.install(this);
	}
}

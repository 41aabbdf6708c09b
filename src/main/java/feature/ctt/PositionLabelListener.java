/*
 * Registry observer that refreshes one question panel's position label, through the panel's static
 * bridge, whenever the account data it is registered on reports a change.
 */
package feature.ctt;

import jclient.ObserverRegistry;
import jclient.RegistryObserver;

import trader.order.confirm.MessageLabel;

class PositionLabelListener implements RegistryObserver
{
	PositionLabelListener(CTTQuestionPanel questionPanel, MessageLabel label)
	{
		panel = questionPanel;
		positionLabel = label;
	}

	public void update(ObserverRegistry registry)
	{
		CTTQuestionPanel.refreshLabelFor(panel, positionLabel);
	}

	final CTTQuestionPanel panel;
	final MessageLabel positionLabel;
}

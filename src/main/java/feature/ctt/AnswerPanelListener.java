package feature.ctt;

import jclient.ObserverRegistry;
import jclient.RegistryObserver;

import trader.order.confirm.MessageLabel;

/**
 * Refreshes one question panel's position label whenever the observed account data changes.
 */
class AnswerPanelListener implements RegistryObserver
{
	AnswerPanelListener(CTTQuestionPanel questionPanel, MessageLabel label)
	{
		panel = questionPanel;
		answerPanel = label;
	}

	public void update(ObserverRegistry registry)
	{
		CTTQuestionPanel.refreshLabelFor(panel, answerPanel);
	}

	final CTTQuestionPanel panel;
	final MessageLabel answerPanel;
}

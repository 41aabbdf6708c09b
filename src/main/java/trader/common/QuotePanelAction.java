/*
 * The close action of the quote panel. If the panel has a data source, the source is marked
 * inactive and a change is fired so that its observers react; without a source, the action does
 * nothing.
 */
package trader.common;

import java.awt.event.ActionEvent;

import trader.common.tag.FieldTag;

class QuotePanelAction extends trader.action.TraderAction
{
	final QuotePanel host;

	QuotePanelAction(final QuotePanel host, final FieldTag action, final IconSet icon)
	{
		super(action, icon);
		this.host = host;
	}

	@Override
	public void perform(final ActionEvent e)
	{
		if(QuotePanel.dataSourceOf(this.host) == null) return;
		QuotePanel.dataSourceOf(this.host).setActive(false);

		QuotePanel.dataSourceOf(this.host).getChangeSupport().fireChanged();
	}
}

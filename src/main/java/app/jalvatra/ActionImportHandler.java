/*
 * Swing transfer action that runs the inherited import and, when that import succeeds, tells the
 * supplied listener so the caller can react. The navigation adapter is only stored.
 */
package app.jalvatra;

import brabeto.PortfolioModel;

import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

import jclient.TradingClient;

import var.BrabeToAction;

class ActionImportHandler extends BrabeToAction
{
	final ActionListener listener;
	final RiskNavAdapter owner;

	ActionImportHandler(RiskNavAdapter navAdapter,
			TradingClient tradingClient, PortfolioModel portfModel,
			ActionListener listener)
	{
		super(tradingClient, portfModel);
		owner = navAdapter;
		this.listener = listener;
	}

	@Override
	public boolean importData(JComponent comp, Transferable trans)
	{
		boolean relatedPortf = super.importData(comp, trans);
		if (JalvaTraRegistry.bypass)
		{
			return relatedPortf;
		}

		// Only a successful import fires the listener. The event has this action as source, id 0
		// and no command string.
		if (relatedPortf)
		{ // imported
			listener.actionPerformed(new ActionEvent(this, 0, null));
		}
		return relatedPortf;
	}

}

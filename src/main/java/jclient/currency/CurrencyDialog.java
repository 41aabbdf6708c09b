package jclient.currency;

import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JOptionPane;

import ji18n.Language;
import jclient.OrderContext;

/**
 * Shows the currency of a contract and its exchange rate to the base currency.
 */
public class CurrencyDialog {
	public CurrencyDialog(Window parent, OrderContext context) {
		if (context == null || GraphicsEnvironment.isHeadless())
			return;
		JOptionPane.showMessageDialog(parent,
				context.getSymbol() + ": " + context.getCurrency() + "\n" + Language.translate("Exchange_Rate") + " "
						+ context.getExchangeRate(),
				Language.translate("Currency"), JOptionPane.INFORMATION_MESSAGE);
	}
}

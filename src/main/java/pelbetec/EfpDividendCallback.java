package pelbetec;

import java.util.List;

import feature.dividends.DividendListener;
import feature.dividends.DividendPayment;
import jclient.Contract2;
import jutils.Log;

/** Logs the answer to the EFP dividend query of the private hotkey. */
class EfpDividendCallback implements DividendListener {
	final PrivateHotkeyAction owner;

	EfpDividendCallback(PrivateHotkeyAction owner) {
		this.owner = owner;
	}

	public void onDividends(Contract2 contract, List<DividendPayment> payments) {
		Log.info("EFP dividends of " + contract.getSymbol() + ": " + payments);
	}
}

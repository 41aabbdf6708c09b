/*
 * Receives the answer to one fundamentals request and writes it to the log: the formatted data on
 * success, the reason on failure.
 */
package pelbetec;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.FundamentalsListener;
import feature.company.fundamentals.types.ReportType;
import jclient.ContractRequest;
import jutils.Log;

/** Logs the answer to the fundamentals query of the private hotkey. */
class FundamentalsCallback implements FundamentalsListener {
	final PrivateHotkeyAction owner;

	FundamentalsCallback(PrivateHotkeyAction owner) {
		this.owner = owner;
	}

	public void onDataReceived(ContractRequest request, ReportType type, FundamentalsData data) {
		// The data formats itself for the report type it was asked for, and the report starts on a
		// new line after its type.
		Log.info("Fundamentals " + type + ":\n" + data.format(type));
	}

	public void onRequestFailed(ContractRequest request, ReportType type, String reason) {
		Log.info("Fundamentals " + type + " failed: " + reason);
	}
}

/*
 * Turns each scan result into a new CTTQuote target for its contract.
 */
package feature.ctt;

import scanner.Contract;
import scanner.ScanResponse;
import scanner.quote.ScanResultListener;

public class CTTQuoteFactory extends ScanResultListener
{
	public void onScanResult(Contract contract, ScanResponse response)
	{
		addTarget(new CTTQuote(contract));	
	}
}

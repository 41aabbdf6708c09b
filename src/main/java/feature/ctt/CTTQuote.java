/*
 * Quote target for one scanned contract; it adds nothing to QuoteTarget.
 */
package feature.ctt;

import scanner.Contract;
import scanner.quote.QuoteTarget;

public class CTTQuote extends QuoteTarget
{

	public CTTQuote(Contract contract)
	{
		super(contract);
	}
}

/*
 * Quote row that is always active and whose time is a DateTimeValue created in its constructor.
 */
package feature.ctt;

import jutils.DateTimeValue;

import scanner.ScannerTable2;
import scanner.quote.QuoteBase;

public class CTTQuoteRow extends QuoteBase
{

	public boolean isActive()
	{
		return true;
	}

	public DateTimeValue getTime()
	{
		return lookup;
	}

	public CTTQuoteRow(ScannerTable2 table, CTTQuote quote, char side, char kind)
	{
		super(table, quote, side, kind);
		lookup = new DateTimeValue();
	}

	private final DateTimeValue lookup;
}

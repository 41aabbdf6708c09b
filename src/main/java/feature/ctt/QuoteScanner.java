package feature.ctt;

import jutils.DateTimeValue;

import scanner.ScannerTable2;
import scanner.quote.QuoteBase;

public class QuoteScanner extends QuoteBase
{

	public boolean isActive()
	{
		return true;
	}

	/**
	 * Returns the DateTimeValue created in the constructor; nothing in this class updates it.
	 */
	public DateTimeValue getTime()
	{
		return lookup;
	}

	public QuoteScanner(ScannerTable2 table, CTTQuote quote, char c, char c1)
	{
		super(table, quote, c, c1);
		lookup = new DateTimeValue();
	}

	private final DateTimeValue lookup;
}

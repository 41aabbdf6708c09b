/*
 * A checked exception with no message or cause, built only through its no-argument constructor.
 */
package trader.common;

public class TraderException extends Exception
{
	public TraderException()
	{
		super();
	}
}

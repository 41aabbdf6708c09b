package scanner.quote;

import scanner.ScanResultRow;
import scanner.ScannerTable2;

/**
 * One quote row of a quote scanner: the target it quotes, its side ('1' buy, '2' sell) and its
 * kind, shown in the scanner's content table.
 */
public class QuoteBase extends ScanResultRow
{
	private final QuoteTarget target;
	private final char side;
	private final char kind;

	public QuoteBase(ScannerTable2 table, QuoteTarget target, char side, char kind)
	{
		super(target.getContract(), null, table);
		this.target = target;
		this.side = side;
		this.kind = kind;
		setSource(target.getContext());
	}

	public QuoteTarget getTarget()
	{
		return target;
	}

	public char getSide()
	{
		return side;
	}

	public char getKind()
	{
		return kind;
	}

	public boolean isActive()
	{
		return true;
	}

	/**
	 * A quote matches its own target, or a target of the same contract.
	 */
	public boolean matches(QuoteTarget other)
	{
		return other == target || (other != null && other.sameContract(target));
	}
}

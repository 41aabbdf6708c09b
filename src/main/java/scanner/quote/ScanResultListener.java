package scanner.quote;

import java.util.ArrayList;
import java.util.List;

import scanner.Contract;
import scanner.ScanResponse;

/**
 * Turns the rows of a scan result into quote targets (see addTarget); a quote scanner reads them.
 */
public abstract class ScanResultListener
{
	private final List<QuoteTarget> targets = new ArrayList<QuoteTarget>();

	public abstract void onScanResult(Contract contract, ScanResponse response);

	protected void addTarget(QuoteTarget target)
	{
		targets.add(target);
	}

	public List<QuoteTarget> getTargets()
	{
		return targets;
	}

	public QuoteTarget getLastTarget()
	{
		return targets.isEmpty() ? null : targets.get(targets.size() - 1);
	}

	public void clear()
	{
		targets.clear();
	}
}

package scanner.filter;

import java.awt.GridBagLayout;

import javax.swing.JPanel;

import scanner.ScanSubscription;
import scanner.ScannerPage2;
import scanner.ScannerType;

/**
 * The panel that holds the rows of a filter editor (see FilterRow): it knows the scanner page the
 * filters belong to and the request whose parameters the rows start from.
 */
public class ParentComponent extends JPanel
{
	private final ScannerPage2 scanner;
	private ScanSubscription request;

	public ParentComponent(ScannerPage2 scanner, ScanSubscription request)
	{
		super(new GridBagLayout());
		this.scanner = scanner;
		this.request = request;
	}

	public ScannerPage2 getScanner()
	{
		return scanner;
	}

	public ScanSubscription getRequest()
	{
		return request == null ? new ScanSubscription() : request;
	}

	public void setRequest(ScanSubscription request)
	{
		this.request = request;
	}

	/**
	 * True for the market scanner; the similar-products editor is not a standard scanner.
	 */
	public boolean isStandardScanner()
	{
		return scanner == null || scanner.getSettings().getScannerType() == ScannerType.MARKET_SCANNER;
	}
}

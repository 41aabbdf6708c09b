package feature.company;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.OrderContext;
import jclient.TradingClient;

import jfix.FixMessage;
import jfix.FundamentalsReport;

import jutils.MessageCallback;
import jutils.ValueSource;

/**
 * The fundamentals window of a contract: the report the server keeps for its symbol, asked
 * through the fundamentals cache (a 'U' message with 6040=64, answered under the same 6040 and
 * request id, 320, with the report in 58), shown in a read-only HTML view.
 */
public class FundamentalsWindow implements CompanyLoadListener {
	private static TradingClient registered;
	private static final MessageCallback<FixMessage> ANSWERS = new MessageCallback<FixMessage>() {
		public void onResult(FixMessage message) {
			if (message.getType() == 'U' && message.getInt(6040) == 64) {
				FundamentalsCache.getInstance().onReportReceived(new FundamentalsReport(message.get(320), message.get(58)));
			}
		}
	};

	final JFrame frame;
	final HtmlTextPanel view = new HtmlTextPanel();

	FundamentalsWindow(String title) {
		frame = new JFrame(title);
		frame.setContentPane(new JScrollPane(view));
		view.setContent(ji18n.Language.get("Loading"));
		frame.setSize(400, 300);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	/** Opens the window of the contract and asks the cache for the report of its symbol. */
	public static void show(OrderContext contract) {
		TradingClient client = TradingClient.getInstance();
		synchronized (ANSWERS) {
			if (registered != client) {
				client.addCallback(ANSWERS);
				registered = client;
			}
		}
		FundamentalsWindow window = new FundamentalsWindow(pelbetec.ShowFundamentalsAction.INSTANCE.getText() + " " + contract.getDisplayName());
		FundamentalsCache.getInstance().request(contract.getSymbol(), window);
	}

	/** A report of figures ("NAME=value;...") shows as a table, any other text as it is. */
	public void onReport(final FundamentalsReport report) {
		final StringBuffer html = new StringBuffer(report.getData());
		if (report.getData().matches("[^=;]+=[^;]*(;[^=;]+=[^;]*)*")) {
			html.setLength(0);
			for (String figure : report.getData().split(";")) {
				html.append("<tr><td>").append(figure.substring(0, figure.indexOf('='))).append("</td><td>")
						.append(figure.substring(figure.indexOf('=') + 1)).append("</td></tr>");
			}
			html.insert(0, "<table>").append("</table>");
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				view.setContent("<html><body>" + html + "</body></html>");
			}
		});
	}

	public void onValue(ValueSource source) {
	}

	/** The report was not obtained: its reason shows in its place. */
	public void onValueChanged(Object source, final String message) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				view.setContent(message);
			}
		});
	}
}

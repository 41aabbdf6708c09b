/*
 * A quote panel that wraps a book trader and a west panel. When a data source is given, it also
 * shows a titled frame with help and close actions. The data source's active and selectable flags
 * feed the book trader, and an observer is registered on the source's change support. refreshState
 * pushes the state into the book trader, recomputes readiness and visibility, and restores focus.
 * Helper classes in the package reach the private state through the static accessors at the end.
 * dispose unsubscribes and releases the book trader and removes the observer.
 */
package trader.common;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import feature.messages.MessageConfig;
import veldaren.SelectableButton;
import jutils.Log;
import jutils.thread.DelayedTask;
import trader.booktrader.BookTraderBase;

public class QuotePanel extends JPanel
{
	/**
	 * Static, so every panel passes the same list to subscribe.
	 */
	private static final List	listeners	= new ArrayList();
	private final JPanel      westPanel   = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final BookTraderBase bookTrader = new SlotListener(this);
	/**
	 * The button that gets the focus back after a refresh while the frame is active; it is set
	 * through setFocusTarget.
	 */
	private SelectableButton                    focusTarget;
	private QuoteDataSource dataSource;
	boolean                       active      = true;
	boolean                       selectable  = true;
	/**
	 * visibleRequested holds the caller's last setVisible value, and ready comes from
	 * bookTrader.update. Together with readOnly, they decide the real visibility.
	 */
	boolean                       visibleRequested      = false;
	boolean                       ready       = false;
	private Observer                    observer;
	private final boolean readOnly;
	private final Runnable refreshTask = new DeferredRunner(this);
	/**
	 * Created with 500 around refreshTask; startRefreshTimer calls schedule on it.
	 */
	private final DelayedTask refreshTimer = DelayedTask.create(500, refreshTask);

	public QuotePanel(QuoteDataSource ds, jclient.OrderContext ec, boolean ro)
	{
		this(ds, ec, null, ro);
	}

	public QuotePanel(QuoteDataSource ds, jclient.OrderContext ec, final trader.action.TraderAction delegate, boolean ro)
	{
		super();
		readOnly = ro;
		setLayout(new BorderLayout());

		// With a data source, the panel starts from the source's flags and observes its changes.
		// Without one, the west panel is added bare and active and selectable keep their default
		// of true.
		if(ds != null)
		{
			dataSource = ds;
			active = dataSource.isActive();
			this.selectable = dataSource.isSelectable();

			this.observer = new DataSourceObserver(this);
			dataSource.getChangeSupport().addObserver(this.observer);

			final feature.ui.TitledPanel westCtrl = new feature.ui.TitledPanel(trader.common.tag.TagLabels.QUOTE_PANEL, trader.common.tag.TagLabels.QUOTE_PANEL.getName(), this.westPanel);
			westCtrl.setBorder(
					Borders.createActionBorder(
							createActions(delegate), 
							true, false));

			westCtrl.setTitleAlignment(SwingConstants.LEFT);
			this.add(westCtrl, BorderLayout.CENTER);
		}
		else
		{
			this.add(this.westPanel, BorderLayout.WEST);
		}

		// This runs in both branches, so the book trader starts from the source's active flag or
		// from the default true.
		this.bookTrader.setActive(this.active);
		this.bookTrader.subscribe(ec, listeners);
	}

	/**
	 * The delegate, when given, comes first, followed by the help and close actions. The close
	 * action deactivates the data source.
	 */
	protected trader.action.TraderAction[] createActions(final trader.action.TraderAction delegate) 
	{
		trader.action.TraderAction helpAction = jhelp.HelpActions.forTopic("usersguidebook_specializedorderentry_quote_panel_htm");

		trader.action.TraderAction quoteAction = new QuotePanelAction(this, trader.common.tag.TagLabels.CLOSE_PANEL, Icons.RED_CLOSE_UP_ALIAS_2);

		if(delegate != null)
		{
			return new trader.action.TraderAction[] { delegate, helpAction, quoteAction } ;
		}
		else
		{
			return new trader.action.TraderAction[] { helpAction, quoteAction } ;
		}
	}

	/**
	 * Order matters here. ready must be recomputed by update before setVisible replays
	 * visibleRequested, so that a panel that has just become ready shows up. Focus goes to the
	 * panel and then to the focus target, but only while the enclosing JFrame is active.
	 */
	private void refreshState()
	{
		JFrame frame = (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, this);
		if(frame != null && frame.isActive()) requestFocus();
		this.bookTrader.setActive(this.active);
		this.ready = this.bookTrader.update(this.selectable, this.readOnly);
		this.setVisible(this.visibleRequested);
		this.westPanel.revalidate();
		this.validate();

		if(this.focusTarget != null && frame != null && frame.isActive())
		{
			this.focusTarget.requestFocus();
		}
		this.repaint();

		// The book trader's refresh runs after layout and repaint.
		this.bookTrader.refresh();
	}

	private void showMessage(String msg)
	{
		// Empty text shows nothing.
		if(msg.length() <= 0)
		{
			return;
		}
		// The text is placed in the quote message template, turned into HTML by Log.formatHtml,
		// and shown later through MessageTask.
		msg = Log.formatHtml(MessageConfig.QUOTE_MESSAGE.getTemplate().format(new String[]{msg}));
		Log.runLater(new MessageTask(this, msg));
	}

	private void startRefreshTimer()
	{
		this.refreshTimer.schedule();
	}

	// shown only when requested, ready and the readOnly flag are all set
	@Override
	public void setVisible(boolean visible)
	{
		// The request is stored even when the panel stays hidden, so refreshState can replay it
		// once the panel is ready.
		this.visibleRequested = visible;

		super.setVisible(visible && this.ready && this.readOnly);
	}


	public void setBookTraderEnabled(boolean enabled)
	{
		this.bookTrader.setTradingEnabled(enabled);
	}


	public void updateContract(jclient.OrderContext ec)
	{
		// The old subscription is dropped before the panel subscribes for the new contract with
		// the shared listener list.
		this.bookTrader.unsubscribe();
		this.bookTrader.subscribe(ec, listeners);
	}


	public void addListener(OrderSetListener l)
	{
		this.bookTrader.addListener(l);
	}

	public void removeListener(OrderSetListener l)
	{
		this.bookTrader.removeListener(l);
	}

	public void dispose()
	{
		this.bookTrader.unsubscribe();
		this.bookTrader.release();

		// Without a data source, no observer was added, so there is nothing to remove.
		if(this.dataSource == null) return;

		this.dataSource.getChangeSupport().removeObserver(this.observer);
	}

	/**
	 * Merged slots get their own label, and NYSE, ISLAND and ARCA map to tag text. Any other
	 * symbol comes back unchanged, so a slot with symbol X yields X.
	 */
	private static String getExchangeTag(EcSlot pair)
	{
		if( pair instanceof MergedEcSlot ) return trader.common.tag.TagLabels.MERGED_SLOT_LABEL.getText();
		if( "NYSE".equals(pair.getSymbol()) ) return trader.common.tag.TagLabels.NYSE_LABEL.getText();
		if( "ISLAND".equals(pair.getSymbol()) ) return trader.common.tag.TagLabels.ISLAND_LABEL.getText();
		if( "ARCA".equals(pair.getSymbol()) ) return trader.common.tag.TagLabels.ARCA_LABEL.getText();

		return pair.getSymbol();
	}

	private void showSymbolMessage(jclient.OrderContext ctx)
	{
		// Tells the user that deep book data is not granted for the contract; this uses
		// Log.runNow, where the other messages use runLater.
		String msg = MessageConfig.DEEP_BOOK_NOT_GRANTED.getTemplate().format(new String[] {ctx.getDisplayName()} );
		Log.runNow(new SymbolMessageTask(this, msg));
	}

	private void showErrorForContract(jclient.OrderContext ctx)
	{
		// The template is filled with the contract's code first and its display name second.
		final String errMsg = MessageConfig.CONTRACT_ERROR.getTemplate().format(new String[] { ctx.getCode(), ctx.getDisplayName() } );
		Log.runLater(new ErrorMessageTask(this, errMsg));
	}

	// accessors for the panel's helper classes
	static void refreshStateOf(QuotePanel panel)
	{
		panel.refreshState();
	}

	static QuoteDataSource dataSourceOf(QuotePanel panel)
	{
		return panel.dataSource;
	}

	static BookTraderBase bookTraderOf(QuotePanel panel)
	{
		return panel.bookTrader;
	}

	static void showMessageOn(QuotePanel panel, String msg)
	{
		panel.showMessage(msg);
	}

	static void showErrorOn(QuotePanel panel, jclient.OrderContext ctx)
	{
		panel.showErrorForContract(ctx);
	}

	static void startRefreshTimerOf(QuotePanel panel)
	{
		panel.startRefreshTimer();
	}

	static JPanel westPanelOf(QuotePanel panel)
	{
		return panel.westPanel;
	}

	static String exchangeTagOf(EcSlot pair)
	{
		return getExchangeTag(pair);
	}

	/**
	 * Returns the target so that a caller can assign it and use it in one expression.
	 */
	static SelectableButton setFocusTarget(QuotePanel panel, SelectableButton target)
	{
		panel.focusTarget = target;
		return target;
	}

	static void showSymbolMessageOn(QuotePanel panel, jclient.OrderContext ctx)
	{
		panel.showSymbolMessage(ctx);
	}
}

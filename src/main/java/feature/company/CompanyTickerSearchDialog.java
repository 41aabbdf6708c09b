/*
 * Runs a company name search in a dialog: runSearch sends the trimmed, upper-cased query to the
 * company search service with searchCallback, and showResults loads the answer into tickerModel,
 * gives the company labels to resultFilter and selects the first row. Filter changes come back
 * through onFilterChanged, and OK or a chosen row goes through acceptRow, which passes the item's
 * source to the selection handler. close stops the pacer, removes the settings listener, cleans up
 * the filter and disposes the window. Many steps branch on the shared static CompanyConfig.mode,
 * and static accessors at the end expose private members to other code.
 */
package feature.company;

import feature.description.DescriptionWindowContent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jclient.SettingsListener;
import jclient.TradingClient;

import jfix.CompanyEntry;
import jfix.CompanyResult;
import jfix.SearchResponse;

import ji18n.Language;

import belvalio.AbstractContent;

import veldaren.ButtonPanel;
import veldaren.DialogTitle;
import veldaren.ManagedDialog;

import jutils.GlobalFlags;
import jutils.Log;

import trader.common.Icons;

public class CompanyTickerSearchDialog
	extends ManagedDialog
{
	private static final Dimension DEFAULT_SIZE = new Dimension(600, 400);
	private static final Color foregroundColor = Color.BLACK;
	private static final Color backgroundColor = Color.YELLOW;
	public static final String windowName = "Company_Ticker_Search";
	private static final int margin = 10;
	private final jclient.selectmenu.SelectionHandler selectMenu;
	private final Action cancelAction;
	/**
	 * Holds the value returned by the search call in runSearch; it is read only through
	 * getPendingRequest.
	 */
	String pendingRequest = null;
	private final JPanel contentPanel = new JPanel(new BorderLayout());
	private final trader.common.document.TextInputField searchField = trader.common.document.TextInputField.create(44, 25, true);
	/**
	 * Pacer that drives CompanyRefreshTask; close stops it before the dialog is disposed.
	 */
	final jutils.thread.Pacer filterTimer;
	private final trader.action.TaggedAction searchAction;
	private final JButton searchButton;
	private final JPanel searchPanel;
	final JPanel noResultsPanel;
	final JPanel northPanel;
	private final CompanyTableModel tickerModel;
	final CompanyTickerTable tickerTable;
	final ResultFilter resultFilter;
	private final JButton okButton;
	private final JButton cancelButton;
	feature.selector.menu.SelectorMenu primaryMenu;
	feature.selector.menu.SelectorMenu secondaryMenu;
	/**
	 * These two tasks are queued with SwingUtilities.invokeLater, so their panel changes run later
	 * on the event dispatch thread, not inside the method that queues them.
	 */
	private final Runnable removeResultsTask;
	private final Runnable showSelectorTask;
	private final CompanyLoadListener searchCallback;
	private final SettingsListener settingsListener;

	public TradingClient getClient() {
		return TradingClient.getInstance();
	}

	/**
	 * Both constructors build the same parts and differ only in the parent window given to
	 * ManagedDialog; buildLayout comes last because it uses every component created before it.
	 */
	public CompanyTickerSearchDialog(JDialog dialog, jclient.selectmenu.SelectionHandler selector,
			jclient.selectmenu.SelectionMode mode, Action cancelAction)
	{
		super(TradingClient.getInstance(), windowName, dialog, new DialogTitle(Language.translate("Search_by_company_name")));
		this.filterTimer = jutils.thread.Pacer.create(500, new CompanyRefreshTask(this));
		this.searchAction = new SearchAction(this, Language.translate("Search"), Icons.ANALYTICS);
		this.searchButton = this.searchAction.createButton();
		this.searchPanel = new JPanel();
		this.noResultsPanel = new JPanel(new BorderLayout());
		this.northPanel = new JPanel();
		this.resultFilter = new ResultFilter();
		this.okButton = new OkButtonAction(this, "OK").createButton();
		this.cancelButton = new CancelButtonAction(this, "Cancel").createButton();
		this.removeResultsTask = new PanelSwapTask(this);
		this.showSelectorTask = new PanelSwapTaskReverse(this);
		this.searchCallback = new CompanyLoadHandler(this);
		this.settingsListener = new CompanyFontListener(this);
		this.selectMenu = selector;
		this.cancelAction = cancelAction;
		this.tickerModel = CompanyTableModel.create(mode);
		this.tickerTable = new CompanyTickerTable(this, this.tickerModel);
		this.buildLayout();
	}

	public CompanyTickerSearchDialog(JFrame frame, jclient.selectmenu.SelectionHandler selector, jclient.selectmenu.SelectionMode mode,
			Action cancelAction)
	{
		super(TradingClient.getInstance(), windowName, frame, new DialogTitle(Language.translate("Search_by_company_name")));
		int flag = CompanyConfig.mode;
		this.filterTimer = jutils.thread.Pacer.create(500, new CompanyRefreshTask(this));
		this.searchAction = new SearchAction(this, Language.translate("Search"), Icons.ANALYTICS);
		this.searchButton = this.searchAction.createButton();
		this.searchPanel = new JPanel();
		this.noResultsPanel = new JPanel(new BorderLayout());
		this.northPanel = new JPanel();
		this.resultFilter = new ResultFilter();
		this.okButton = new OkButtonAction(this,"OK").createButton();
		this.cancelButton = new CancelButtonAction(this,"Cancel").createButton();
		this.removeResultsTask = new PanelSwapTask(this);
		this.showSelectorTask = new PanelSwapTaskReverse(this);
		this.searchCallback = new CompanyLoadHandler(this);
		this.settingsListener = new CompanyFontListener(this);
		this.selectMenu = selector;
		this.cancelAction = cancelAction;
		this.tickerModel = CompanyTableModel.create(mode);
		this.tickerTable = new CompanyTickerTable(this, this.tickerModel);
		this.buildLayout();
		// When GlobalFlags.active is set, the shared static CompanyConfig.mode is raised by one;
		// every mode check in these files reads that value, so a mode of 0 becomes 1 and the mode
		// == 0 paths stop being taken.
		if (GlobalFlags.active) {
			flag++;
			CompanyConfig.mode = flag;
		}
	}

	@Override
	public Dimension getDefaultSize() {
		return DEFAULT_SIZE;
	}

	private void buildLayout() {
		final int verticalOffset = 10;
		this.setTitle(Language.translate("Search_by_company_name"));
		final JPanel searchBarPanel = new JPanel();
		searchBarPanel.setLayout(new BoxLayout(searchBarPanel, BoxLayout.LINE_AXIS));
		searchBarPanel.add(this.searchField);
		searchBarPanel.add(Box.createHorizontalStrut(5));
		searchBarPanel.add(this.searchButton);
		this.searchPanel.setLayout(new BorderLayout());
		this.searchPanel.add(searchBarPanel, "West");
		this.searchPanel.setBorder(BorderFactory.createEmptyBorder(verticalOffset, 0, 5, 5));
		// The first character of the translated button text becomes the mnemonic, so that text
		// must not be empty or charAt throws.
		this.searchButton.setMnemonic(this.searchButton.getText().charAt(0));
		// The field's action event runs the same searchAction as the button.
		this.searchField.addActionListener(this.searchAction);
		// SwingConstants.LEFT puts the text to the left of the icon.
		this.searchButton.setHorizontalTextPosition(SwingConstants.LEFT);
		final JLabel label = new obtator.trader.common.tag.TagLabel("No_company_or_asset_found");
		label.setIcon(Icons.BULLETIN.getIcon());
		label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		this.noResultsPanel.add(label);
		// The label is transparent so the panel's yellow background shows behind the black text.
		label.setOpaque(false);
		label.setForeground(CompanyTickerSearchDialog.foregroundColor);
		this.noResultsPanel.setOpaque(true);
		this.noResultsPanel.setBackground(CompanyTickerSearchDialog.backgroundColor);
		// BoxLayout.PAGE_AXIS stacks the north panel's children vertically.
		this.northPanel.setLayout(new BoxLayout(this.northPanel, BoxLayout.PAGE_AXIS));
		this.northPanel.add(this.searchPanel);
		this.northPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		final ButtonPanel buttonPanel = new ButtonPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(this.okButton);
		buttonPanel.add(trader.common.ComponentFactory.createButtonGap());
		buttonPanel.add(this.cancelButton);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 10, 0));
		buttonPanel.equalizeButtons();
		this.contentPanel.add(this.northPanel, "North");
		this.contentPanel.add(new JScrollPane(this.tickerTable), "Center");
		this.contentPanel.add(buttonPanel, "South");
		this.contentPanel.setBorder(BorderFactory.createEmptyBorder(0, verticalOffset, 0, verticalOffset));
		this.setLayout(new BorderLayout());
		this.add(this.contentPanel);
		this.resultFilter.setListener(new FilterChangeListener(this));
		this.tickerTable.selectionListener(new CompanySelectionListener(this));
		this.tickerTable.getSelectionModel().addListSelectionListener(new TickerSelectionListener(this));
		this.tickerTable.addKeyListener(new TickerKeyListener(this));
		// Saved settings are restored before the table applies its own, the reverse of
		// storeSettings, which scrapes the table first and then stores.
		this.restoreSettings();
		this.tickerTable.applySettings();
		final CancelActionListener cancelActionListener = new CancelActionListener(this);
		// One CancelActionListener serves as both the root-pane and the window action, so either
		// route ends in the same handler.
		trader.common.ComponentFactory.installRootPaneAction(this, cancelActionListener);
		trader.common.ComponentFactory.installWindowAction(this, cancelActionListener);
		// Paired with the removal in close; a dialog dropped without calling close stays
		// registered with the settings.
		this.getClient().getSettings().addListener(this.settingsListener);
	}

	public void close() {
		// Stops the pacer and removes the listener added in buildLayout before the window is
		// disposed.
		this.filterTimer.stop();
		this.getClient().getSettings().removeListener(this.settingsListener);
		this.resultFilter.cleanUp();
		this.dispose();
	}

	/**
	 * Drops the filter and the no-results panel from the north panel, whichever are present, and
	 * revalidates so the layout closes the gap.
	 */
	private void removeResults() {
		this.northPanel.remove(this.resultFilter);
		this.northPanel.remove(this.noResultsPanel);
		this.contentPanel.revalidate();
	}

	private void scheduleRemoveResults() {
		SwingUtilities.invokeLater(removeResultsTask);
	}

	private void setSearchEnabled(final boolean enabled) {
		this.searchField.setEnabled(enabled);
		this.searchButton.setEnabled(enabled);
	}

	void setOkEnabled(final boolean enabled) {
		this.okButton.setEnabled(enabled);
	}

	/**
	 * Shows a response obtained elsewhere: the query goes into the field, but the search service
	 * is not called.
	 */
	public void searchFor(final String query, final SearchResponse response) {
		this.searchField.setText(query);
		this.showResults(response);
	}

	/**
	 * The model takes the response before any check, so a null or empty response also clears the
	 * table. In mode 0 a null response only re-enables the search; an empty one also queues
	 * removal of the filter panels. Otherwise the filter receives the model's company labels, two
	 * or more labels queue the selector panel, and the rows are re-sorted before the first row is
	 * selected.
	 */
	void showResults(final CompanyResult response) {
		final int mode = CompanyConfig.mode;
		this.tickerModel.setResults(response);
		if (mode == 0 && response == null) {
			this.setSearchEnabled(true);
			this.searchField.requestFocus();
			return;
		}
		if (response.isEmpty()) {
			this.scheduleRemoveResults();
			if (mode == 0) {
				this.setSearchEnabled(true);
				this.searchField.requestFocus();
				return;
			}
		}
		final jfix.ProductLabel[] companies = this.tickerModel.getCompanies();
		this.resultFilter.setCompanies(companies);
		if (mode == 0) {
			if (companies.length > 1) {
				this.scheduleShowSelector();
			}
			this.tickerModel.resort();
			this.tickerTable.updateRows();
		}
		this.selectFirstRow();
		// Search controls disabled by runSearch are enabled again and the field gets focus back.
		this.setSearchEnabled(true);
		this.searchField.requestFocus();
	}

	/**
	 * Selects view row 0 only; it does not scroll, which onFilterChanged does itself before
	 * calling this.
	 */
	private void selectFirstRow() {
		this.tickerTable.getSelectionModel().setSelectionInterval(0, 0);
	}

	private void scheduleShowSelector() {
		SwingUtilities.invokeLater(this.showSelectorTask);
	}

	/**
	 * After the filter is applied, in mode 0 the rows are re-sorted only if the sorter reports
	 * them unsorted, the view scrolls to the top row and that row is selected, so the selection
	 * starts at the first filtered entry.
	 */
	void onFilterChanged() {
		final int mode = CompanyConfig.mode;
		final CompanyFilter filter = this.resultFilter.getFilter();
		this.tickerModel.applyFilter(filter);
		if (mode == 0) {
			if (!this.tickerModel.getSorter().isSorted()) {
				this.tickerTable.sort();
			}
			final Rectangle cellRect = this.tickerTable.getCellRect(0, 0, true);
			this.tickerTable.scrollRectToVisible(cellRect);
			this.selectFirstRow();
		}
		this.tickerTable.requestFocus();
	}

	/**
	 * In mode 0 a null item at the row leaves the dialog open; otherwise the item's source goes to
	 * the selection handler, the dialog hides and close releases its resources.
	 */
	void acceptRow(final int rowIndex) {
		final int mode = CompanyConfig.mode;
		final CompanyInfo companyInfo = this.tickerModel.getItem(rowIndex);
		if (mode == 0) {
			if (companyInfo == null) {
				return;
			}
			this.selectMenu.select(companyInfo.getSource());
			this.setVisible(false);
		}
		this.close();
	}

	/**
	 * In mode 0 a call with no selected row, which getSelectedRow reports as -1, is ignored, as is
	 * any row past the end of the table.
	 */
	void onOk() {
		final int mode = CompanyConfig.mode;
		final int selectedRow = this.tickerTable.getSelectedRow();
		if ((mode == 0 && selectedRow < 0) || selectedRow >= this.tickerTable.getRowCount()) {
			return;
		}
		this.acceptRow(selectedRow);
	}

	/**
	 * In mode 0 the caller's cancelAction, if any, runs first with an event whose id 1001 is
	 * ActionEvent.ACTION_PERFORMED; the dialog then closes in every mode.
	 */
	void onCancel() {
		final int mode = CompanyConfig.mode;
		if (mode == 0 && this.cancelAction != null) {
			this.cancelAction.actionPerformed(new ActionEvent(this, 1001, "cancel"));
		}
		this.close();
	}

	/**
	 * Old filter panels are removed first, even for a blank query. The text is trimmed and
	 * upper-cased, so "  abc co " is sent as "ABC CO". In mode 0 the search controls are disabled
	 * and the table cleared, and they stay that way until showResults runs; the value returned by
	 * the search is kept in pendingRequest.
	 */
	void runSearch() {
		this.removeResults();
		final String query = this.searchField.getText().trim().toUpperCase();
		final int mode = CompanyConfig.mode;
		if (mode == 0) {
			if (Log.isBlank(query)) {
				return;
			}
			this.setSearchEnabled(false);
			this.tickerModel.setResults(null);
			this.pendingRequest = this.getClient().getServices().getCompanySearch().search(query, this.searchCallback);
		}
	}

	@Override
	protected void storeSettings() {
		// Table state is scraped into the settings before the base class stores them.
		this.tickerTable.scrapeSettings();
		super.storeSettings();
	}

	@Override
	public AbstractContent getContent() {
		// Content comes from the registry entry for DescriptionWindowContent, not from a field of
		// this dialog.
		return this.getContentRegistry().get(DescriptionWindowContent.class);
	}

	/**
	 * The static methods below let other code reach this dialog's private members and methods. The
	 * menu getters cast to SlidingPanel, the type their setters accept.
	 */
	static feature.selector.menu.SlidingPanel getPrimaryMenu(final CompanyTickerSearchDialog dialog) {
		return (feature.selector.menu.SlidingPanel) dialog.primaryMenu;
	}

	static void setPrimaryMenu(final CompanyTickerSearchDialog dialog, final feature.selector.menu.SlidingPanel menu) {
		dialog.primaryMenu = menu;
	}

	static feature.selector.menu.SlidingPanel getSecondaryMenu(final CompanyTickerSearchDialog dialog) {
		return (feature.selector.menu.SlidingPanel) dialog.secondaryMenu;
	}

	static void setSecondaryMenu(final CompanyTickerSearchDialog dialog, final feature.selector.menu.SlidingPanel menu) {
		dialog.secondaryMenu = menu;
	}

	static JPanel getNorthPanel(final CompanyTickerSearchDialog dialog) {
		return dialog.northPanel;
	}

	static JPanel getNoResultsPanel(final CompanyTickerSearchDialog dialog) {
		return dialog.noResultsPanel;
	}

	static ResultFilter getResultFilter(final CompanyTickerSearchDialog dialog) {
		return dialog.resultFilter;
	}

	static CompanyTickerTable getTickerTable(final CompanyTickerSearchDialog dialog) {
		return dialog.tickerTable;
	}

	static void runSearch(final CompanyTickerSearchDialog dialog) {
		dialog.runSearch();
	}

	static void acceptRow(final CompanyTickerSearchDialog dialog, final int rowIndex) {
		dialog.acceptRow(rowIndex);
	}

	static void invokeCancel(final CompanyTickerSearchDialog dialog) {
		dialog.onCancel();
	}

	static void showResults(final CompanyTickerSearchDialog dialog, final CompanyResult result) {
		dialog.showResults(result);
	}

	static JButton getOkButton(final CompanyTickerSearchDialog dialog) {
		return dialog.okButton;
	}

	static String getPendingRequest(final CompanyTickerSearchDialog dialog) {
		return dialog.pendingRequest;
	}
}

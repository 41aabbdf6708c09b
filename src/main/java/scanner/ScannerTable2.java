/*
 * Table model for a scanner page that holds two kinds of row: StatisticsPanel rows built from scan
 * locations and ScanResultRow rows built from scan responses. Much of its behaviour depends on the
 * name of the active column layout. The owning ScannerPage2 supplies the settings that decide
 * whether responses become rows or go to the portfolio view, and whether activating or leaving the
 * page starts or restarts a scan. An activation before the help has been shown can raise a help
 * popup, which every instance shares through a static field.
 */
package scanner;

import java.awt.Font;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import feature.ui.popup.PopupPanel;

import jclient.FooterRow;
import jclient.OrderContext;
import jclient.TablePageModel;
import jclient.TableRow;

import jcolumn.Layout;

import ji18n.Language;

import jutils.Log;

import trader.common.ComponentFactory;

public class ScannerTable2 extends TablePageModel
		implements ScannerPageView {

	/**
	 * Filter value that asks whether rows of several categories are present; it is compared with
	 * equals, so case matters.
	 */
	private static final String ALL_FILTER_VALUE = "ALL";
	/**
	 * Static, so one popup reference is shared by every table; it is set by showHelpPopup and
	 * setHelpPopup.
	 */
	private static PopupPanel helpPopup;

	private boolean resortPending;

	private ScannerPage2 owner;

	public boolean isChartVisible() {
		return false;
	}

	@Override
	public boolean isGroupingEnabled() {
		return false;
	}

	public void showChart() {
	}

	@Override
	public boolean isFilterRowEnabled() {
		return false;
	}

	@Override
	public boolean isRowDragEnabled() {
		return false;
	}

	public boolean isMarketStatsLayout() {
		// With no layout loaded, every layout check answers false; otherwise the layout name must
		// match exactly.
		if (getColumnLayout() == null) {
			return false;
		}
		return getColumnLayout().getName()
				.equals("Market Stats");
	}

	public boolean isCScreenLayout() {
		if (getColumnLayout() == null) {
			return false;
		}
		return getColumnLayout().getName()
				.equals("C-Screen");
	}

	public boolean isPmLayout() {
		if (getColumnLayout() == null) {
			return false;
		}
		return getColumnLayout().getName()
				.equals("PM");
	}

	public boolean isScanRfqLayout() {
		if (getColumnLayout() == null) {
			return false;
		}
		return getColumnLayout().getName()
				.equals("Scan RFQ");
	}

	public boolean isScanCttLayout() {
		if (getColumnLayout() == null) {
			return false;
		}
		return getColumnLayout().getName()
				.equals("Scan CTT");
	}

	public ScannerTable2(Layout layout, ScannerPage2 owner) {
		super(layout, jtable.layout.LayoutStyle.DEFAULT, false);
		getQuoteHelper().setActive(true);
		this.owner = owner;
	}

	@Override
	public int getFixedColumnCount() {
		return 0;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only the Scan RFQ layout allows editing, and even then the base model has the final say.
		boolean edit = isScanRfqLayout();
		edit = edit ? super.isCellEditable(rowIndex, columnIndex)
				: false;
		return edit;
	}

	@Override
	public boolean acceptsLayout(String layoutId) {
		return "ScannerLayout".equals(layoutId);
	}

	/**
	 * For each primary row that has no context yet, looks one up by the connection id of its key.
	 * A context that is found is shown at once and makes the result true; when none is found, the
	 * row registers a listener to wait for it. Non-primary rows and rows that already have a
	 * context are skipped.
	 */
	public boolean resolveMissingFields() {
		boolean refreshFormulaText = false;
		for (int r = 0; r < getRowCount(); r++) {
			TableRow row = getRowAt(r);
			if (row instanceof StatisticsPanel) {
				StatisticsPanel statPanel = (StatisticsPanel) row;
				ScanResultEntry panel = statPanel.getPanel();
				if (panel != null) {
					if (!panel.isPrimary()) {
						continue;
					}
					OrderContext f = panel.getContext();
					if (f != null) {
						continue;
					}
					OrderContext r2 = getApp()
							.getOrderContexts()
							.find(panel.getKey().getConId());
					if (r2 == null) {
						statPanel.registerListener();
						continue;
					}
					statPanel.showStats(r2);
					refreshFormulaText = true;
				}
			}
		}
		return refreshFormulaText;
	}

	// only valid for the Market Stats layout; updates the non-primary rows
	public void setExchangeForRows(OrderContext xchg, String ric, String ids) {
		boolean marketStats = isMarketStatsLayout();
		boolean changedToSmt;
		if (!marketStats) {
			Log.error("should not be in setECForNonePrimaryRow()");
			return;
		}
		// Only non-primary rows that match both ric and ids get the exchange statistics and a
		// row-changed event.
		for (int r = 0; r < getRowCount(); r++) {
			TableRow row = getRowAt(r);
			if (row instanceof StatisticsPanel) {
				StatisticsPanel statPanel = (StatisticsPanel) row;
				ScanResultEntry panel = statPanel.getPanel();
				if (panel != null) {
					if (panel.isPrimary()) {
						continue;
					}
					changedToSmt = panel
							.matches(ric, ids);
					if (changedToSmt) {
						statPanel.addStats(xchg);
						rowChanged(statPanel);
					}
				}
			}
		}
	}

	/**
	 * With ALL, the answer is true only when two or more categories are present. With a specific
	 * category, the answer is false in that mixed case and otherwise true when some row has that
	 * category. For example, rows of categories A and B make ALL true and A false, while rows of A
	 * alone make A true and ALL false.
	 */
	public boolean matchesFilter(String filterString) {
		boolean match = filterString.equals(ALL_FILTER_VALUE);
		if (match) {
			return matchesMultipleColumns();
		}
		if (matchesMultipleColumns()) {
			return false;
		}
		return containsText(filterString);
	}

	// true when rows of at least two categories are present
	private boolean matchesMultipleColumns() {
		int found = 0;
		// Starts at index 1, so the first entry of categories is never counted, and stops as soon
		// as a second match is found.
		for (int i = 1; i < ScanResultEntry.categories.length; i++) {
			String colValue = ScanResultEntry.categories[i].toString();
			boolean contained = containsText(colValue);
			if (contained) {
				found++;
			}
			if (found >= 2) {
				return true;
			}
		}
		return false;
	}

	private boolean containsText(String text) {
		// Only StatisticsPanel rows that have an entry are checked, and the match is made with
		// Log.equal.
		for (int r = 0; r < getRowCount(); r++) {
			TableRow row = getRowAt(r);
			if (row instanceof StatisticsPanel) {
				StatisticsPanel sp = (StatisticsPanel) row;
				ScanResultEntry panel = sp.getPanel();
				if (panel != null) {
					if (Log.equal(panel.getCategory(),
							text)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** True when every location row has its statistics. */
	public boolean isLoadComplete() {
		// Non-primary rows and rows without an entry are ignored, and an empty table counts as
		// complete.
		for (int r = 0; r < getRowCount(); r++) {
			TableRow row = getRowAt(r);
			if (row instanceof StatisticsPanel) {
				ScanResultEntry panel = ((StatisticsPanel) row).getPanel();
				if (panel != null && panel.isPrimary() && panel.getContext() == null) {
					return false;
				}
			}
		}
		return true;
	}

	/** Adds a row for the location, covering its own location code. */
	public void addLocation(ScanLocation location) {
		// The location code is passed for both of the last two arguments.
		addRow(new ScanResultEntry(location, location.getCategory(),
				location.getLocationCode(), location.getLocationCode()));
	}

	public void addRow(ScanResultEntry ci) {
		StatisticsPanel row = new StatisticsPanel(ci, this);
		// New rows go in at getInsertIndex rather than at the end; addRowItem appends instead.
		addRowAt(getInsertIndex(), row);
	}

	public List getContractRows() {
		// Collects the ScanResultRow rows from top to bottom and leaves the statistics rows out.
		List<ScanResultRow> list = new ArrayList<ScanResultRow>();
		for (int r = 0; r < getRowCount(); r++) {
			TableRow tableRow = getRowAt(r);
			if (tableRow instanceof ScanResultRow) {
				list.add((ScanResultRow) tableRow);
			}
		}
		return list;
	}

	public final void addRowItem(ScanResultListener listener) {
		// The listener must itself be a TableRow, or the cast fails.
		appendRow((TableRow) listener);
	}

	public void onScanResponse(Contract contract, ScanResponse response) {
		ScannerPage2 page = getOwner();
		// In portfolio mode the response goes only to the portfolio view, and no table row is
		// made.
		if (page.getSettings().isPortfolioMode()) {
			page = getOwner();
			page.getPortfolioView().addResponse(response);
			return;
		}
		ScanResultRow row = new ScanResultRow(contract, response, this);
		addRowAt(getInsertIndex(), row);
	}

	public ScanResultListener findRow(Contract cnt) {
		for (int r = 0; r < getRowCount(); r++) {
			TableRow tableRow = getRowAt(r);
			if (!(tableRow instanceof ScanResultRow)) {
				continue;
			}
			ScanResultRow result = (ScanResultRow) tableRow;
			// A row matches when its contract id equals the contract's, its symbol equals getLegs
			// and its description equals getUnderComp.
			if (ContractFields.getContractId(result) == cnt
					.getContractId()) {
				if (Log.equal(
						ContractFields.getContractSymbol(result),
						cnt.getLegs())) {
					if (Log.equal(
							ContractFields
									.getContractDescription(result),
							cnt.getUnderComp())) {
						return result;
					}
				}
			}
		}
		return null;
	}

	public void refreshTable() {
		ScannerTable2 updateTable = this;
		// The table is not resorted in portfolio mode or while a non-default sort is set, so the
		// current order is kept in those cases.
		if (updateTable.getOwner().getSettings()
				.isPortfolioMode()) {
			return;
		}
		if (updateTable.getSortState() != null) {
			if (!updateTable.getSortState()
					.isDefault()) {
				return;
			}
		}
		sortBy(ScanResultListener.comparator);
		updateTable.fireTableDataChanged();
	}

	public void sortByDefault() {
		sortTopRows(ScanResultListener.comparator);
	}

	// takes out all scan result rows and puts the first five back, sorted,
	// at the position of the topmost one
	private void sortTopRows(Comparator comparator) {
		// Walking from the bottom up, startRow ends at the smallest index of any scan result row.
		// For example, scan rows at 2, 4 and 7 are taken out in that reverse order, which leaves
		// the lower indices in place, and the sorted rows are then placed at 2, 3 and 4.
		int startRow = -1;
		List<ScanResultRow> scanResults = new ArrayList<ScanResultRow>();
		int rowIndex = getRowCount() - 1;
		while (rowIndex >= 0) {
			TableRow row = getRowAt(rowIndex);
			if (row instanceof ScanResultRow) {
				startRow = rowIndex;
				scanResults.add((ScanResultRow) takeRow(rowIndex));
			}
			rowIndex--;
		}
		if (startRow < 0) {
			return;
		}
		Collections.sort(scanResults, comparator);
		List<ScanResultRow> rows = scanResults.size() > 5 ? scanResults
				.subList(0, 5) : scanResults;
		rowIndex = 0;
		for (ScanResultRow row : rows) {
			placeRow((Object) row, startRow + rowIndex);
			rowIndex++;
		}
	}

	public void disableSorting() {
		// Also switches sorting off on the view, which must be a ScannerTable.
		resortPending = true;
		((ScannerTable) getTable()).sortingEnabled(false);
	}

	public void resortAndValidate() {
		ScannerTable2 updateTable = this;
		// A trailing FooterRow is dropped before the resort, except when the table is empty or the
		// layout is CTT or RFQ.
		if (updateTable.getRowCount() > 0
				&& !updateTable.isScanCttLayout()
				&& !updateTable.isScanRfqLayout()) {
			if (getRowAt(getRowCount() - 1) instanceof FooterRow) {
				takeRow(getRowCount() - 1);
			}
		}
		updateTable.resortPending = false;
		((ScannerTable) updateTable.getTable()).resortAndEnableValidation();
	}

	@Override
	public void activate() {
		// The help popup is queued only on the active page, while the scan settings are inactive
		// and the help has not been shown. The shown flag is set straight away, so later
		// activations skip the popup.
		boolean refresh = isActivePage();
		if (refresh && !getOwner().getSettings().isActive()
				&& !getApp().getSettings().getScannerSettings()
						.isHelpShown()) {
			if (getOwner().getComponent() != null) {
				Log.invokeLater(new HelpPopupTask(this));
				getApp()
						.getSettings()
						.getScannerSettings()
						.setHelpShown(true);
			}
		}
		super.activate();
		ScannerPage2 checkTable = getOwner();
		refresh = checkTable.getSettings()
				.isActive();
		// An active setup with a current scan, no scan running and no pending request starts a
		// scan and returns after onDisplayCtt.
		if (refresh && getOwner().getSettings().getCurrentScan() != null
				&& !getOwner().getSettings().isScanning()
				&& !getOwner().getSettings().getRequest().isPending()) {
			getOwner().getSettings().startScan();
			checkTable = getOwner();
			checkTable.onDisplayCtt();
			return;
		}
		refresh = getOwner().getSettings()
				.isActive();
		// When the settings are inactive, a set reload flag is cleared, and unless the page is
		// suspended, a MarketScannerPanel owner refreshes its panel.
		if (!refresh) {
			if (getOwner()
					.isReloading()) {
				getOwner().setReloading(false);
				if (!getOwner()
						.isSuspended()) {
					checkTable = getOwner();
					if (checkTable instanceof MarketScannerPanel) {
						((MarketScannerPanel) getOwner())
								.refreshPanel();
					}
				}
			}
		}
		// Both paths through activate end with onDisplayCtt.
		checkTable = getOwner();
		checkTable.onDisplayCtt();
	}

	@Override
	public void deactivate() {
		// onRefreshCtt runs before the base deactivation.
		getOwner().onRefreshCtt();
		super.deactivate();
		// Leaving the page restarts the scan only when it is active, not stopped, not loaded, and
		// manual restart is off.
		boolean callUpdate = !getOwner().getSettings().isStopped()
				&& !getOwner().isLoaded()
				&& getOwner().getSettings().isActive()
				&& !getApp().getSettings().getScannerSettings()
						.isManualRestart();
		if (callUpdate) {
			getOwner().getSettings().restartScan();
		}
	}

	private void showHelpPopup() {
		JTextPane helpPane = new JTextPane();
		helpPane.setEditable(false);
		helpPane.setBackground(ComponentFactory.getBackgroundColor());
		helpPane.setText(Language
				.getText("New_Account_MarketScanner_UI"));
		Font f = helpPane.getFont();
		// The help text is drawn at 1.4 times the current font size; for example, 12 becomes 16.8.
		f = f.deriveFont(f.getSize()
				* 1.4f);
		helpPane.setFont(f);

		// The owner's window must be a RootPaneContainer, or the cast fails.
		RootPaneContainer container = (RootPaneContainer) SwingUtilities
				.getWindowAncestor(owner
						.getComponent());
		TablePageModel table = getApp().getPageManager()
				.getCurrentPage();
		// The listener is given to the popup and also registered on the current page's table, so
		// it receives that table's events as well.
		final HelpPopupSelectionListener selectionListener = new HelpPopupSelectionListener(this,
				table);
		helpPopup = new HelpPopup(this,
				container, owner.getComponent(),
				helpPane, new Point(200, 20), false,
				8, selectionListener);
		table.addListener(selectionListener);
		// The hide delay is 30000 more than the show delay, in whatever units the popup uses.
		helpPopup.showAfter(500);
		helpPopup.hideAfter(30500);
	}

	// accessors for the help popup helper classes
	static void openHelpPopup(ScannerTable2 table) {
		table.showHelpPopup();
	}

	static PopupPanel getHelpPopup() {
		return helpPopup;
	}

	static PopupPanel setHelpPopup(PopupPanel popup) {
		// Returns the stored popup so a caller can assign it and use it in one step.
		helpPopup = popup;
		return popup;
	}

	public ScannerPage2 getOwner() {
		return owner;
	}

	/** The scan settings of the table's page. */
	public ScannerPageModel getConfig() {
		return owner.getSettings();
	}

	public boolean isResortPending() {
		// True from disableSorting until the next resortAndValidate.
		return resortPending;
	}
}

/*
 * Builds a fixed set of composite column labels, each pairing a ColumnFilter with a column through
 * CompositeColumnLabel.createIcon, createAction or createStatus. It groups them into three arrays:
 * defaultColumns and compactColumns for order tables, and scanColumns for the scanner. Each filter
 * object is created once and can be shared, so the order-table and scanner variants of the cancel,
 * status, completed-reason and missing-attributes labels apply the same test. The scanner variants
 * differ only in columns built with ScannerRow.ORDER_SOURCE. Several filters read the static mode
 * flag on every test, so changing it changes visibility without rebuilding any label.
 */
package jcolumn.composite;

import jclient.TableRow;

import jcolumn.CancelOrderColumn;
import jcolumn.ComboLegActionColumn;
import jcolumn.TransOrderColumn;
import jcolumn.hints.AlertHintColumn;
import jcolumn.hints.AllowedOrderQuantityHintColumn;
import jcolumn.hints.AutoRoutedColumn;
import jcolumn.hints.CompletedReasonColumn;
import jcolumn.hints.DisableAutoResetColumn;
import jcolumn.hints.IgnoreRthHintColumn;
import jcolumn.hints.MissingAttribsColumn;
import jcolumn.hints.NativePennyHintColumn;
import jcolumn.hints.PendingDeactivatedHint;
import jcolumn.hints.PipStatusHintColumn;
import jcolumn.model.RowOrderSource;

import scanner.ScannerRow;

/**
 * Shared filters and composite column labels for the order tables and
 * the scanner window.  Each label shows selectively, based on
 * order-based criteria checked by its filter.
 */
public class CompositeColumns
{
	// control flag read by the filters; they only do their full checks while it is 0
	public static int mode;

	/**
	 * Private constructor keeps the class from being instantiated outside itself; everything is
	 * reached through static members.
	 */
	private CompositeColumns()
	{ }

	// single column (full singleton)
    public static final PlainStatusColumn plainStatus = new PlainStatusColumn();

	// repeated filters (full singleton)
	static ColumnFilter getTransFilter()
	{ return transFilter; }
	/**
	 * Also returned by getTransFilter, so ScannerFilter reruns this same transmit test after its
	 * own scanner checks. Filters sit above the labels because static initializers run in textual
	 * order and every label needs its filter constructed first.
	 */
	private static final ColumnFilter transFilter = new TransOrderEnabledFilter();
    /**
     * These two split scanner rows in mode 0: scannerFilter passes rows with an attached order,
     * and scannerNotFilter passes rows without one.
     */
    private static final ColumnFilter	scannerFilter		  = new ScannerFilter();
    private static final ColumnFilter	scannerNotFilter	  = new ScannerNotFilter();
	/**
	 * Shared by cancelOrderLabel and cancelOrderScanLabel, so order tables and the scanner apply
	 * one cancel rule.
	 */
	private static final ColumnFilter readyFilter = new ReadyStateFilter();
	/**
	 * In mode 0 the alert and partial filters return false once hasPrimaryAlert is true, so of
	 * these three icons an order with a primary alert shows only the primary one.
	 */
	private static final ColumnFilter flagFilter  = new OrderFlagFilter();
    private static final ColumnFilter partialFilter = new PartialFlagFilter();
    private static final ColumnFilter primaryFlagFilter = new PrimaryFlagFilter();
    private static final ColumnFilter pendingDeactivatedFilter  = new PendingDeactivatedFilter();
    private static final ColumnFilter ignoreRthFilter = new IgnoreRthFilter();
	/**
	 * Rejects all input, so pipStatusLabel, which uses it, stays hidden in every mode.
	 */
	private static final ColumnFilter neverFilter = new NeverFilter();
	/**
	 * Holds the native-penny test used by nativePennyLabel.
	 */
	private static final ColumnFilter pendingFilter = new NativePennyFilter();
	/**
	 * Shared by statusLabel and statusScanLabel.
	 */
	private static final ColumnFilter fixStateFilter = new FixStateFilter();
	private static final ColumnFilter orderStatusFilter = new OrderStatusFilter();
	private static final ColumnFilter allowedQuantityFilter = new AllowedQuantityFilter();
    private static final ColumnFilter disableAutoResetFilter = new DisableAutoResetFilter();
	/**
	 * Shared by missingAttribsLabel and missingAttribsScanLabel, and therefore also by the single
	 * MissingAttribsColumn the filter keeps internally.
	 */
	private static final ColumnFilter missingAttribsFilter = new MissingAttribsFilter();
	private static final ColumnFilter autoRoutedFilter = new AutoRoutedFilter();
	/**
	 * Used both by completedReasonLabel and completedReasonScanLabel.
	 */
	private static final ColumnFilter completedReasonFilter= new CompletedReasonFilter();

    /**
     * Icon labels pair a filter with a hint column; most reuse the column's shared INSTANCE or
     * constant, while a few construct a fresh column.
     */
    private static final CompositeColumnLabel disableAutoResetLabel =
			CompositeColumnLabel.createIcon(disableAutoResetFilter,
													    DisableAutoResetColumn.INSTANCE);
	private static final CompositeColumnLabel alertLabel =
			CompositeColumnLabel.createIcon(flagFilter,
			                                            AlertHintColumn.ALERT);
	private static final CompositeColumnLabel alertAltLabel =
			CompositeColumnLabel.createIcon(partialFilter,
													    AlertHintColumn.PARTIAL_ALERT);
	private static final CompositeColumnLabel alertExtraLabel =
			CompositeColumnLabel.createIcon(primaryFlagFilter,
			                                            AlertHintColumn.PRIMARY_ALERT);
	private final static CompositeColumnLabel nativePennyLabel =
			CompositeColumnLabel.createIcon(pendingFilter,
			                                            NativePennyHintColumn.INSTANCE);
	private final static CompositeColumnLabel ignoreRthLabel =
			CompositeColumnLabel.createIcon(ignoreRthFilter,
			                                            IgnoreRthHintColumn.INSTANCE);
	/**
	 * Paired with neverFilter, so this icon is defined and listed but its filter never lets it
	 * show.
	 */
	private final static CompositeColumnLabel pipStatusLabel =
			CompositeColumnLabel.createIcon(neverFilter,
			                                            PipStatusHintColumn.INSTANCE);
	/**
	 * The transmit action uses the same transFilter object that ScannerFilter delegates to.
	 */
	private final static CompositeColumnLabel transOrderLabel =
			CompositeColumnLabel.createAction(transFilter,
			                                            new TransOrderColumn());
	private final static CompositeColumnLabel cancelOrderLabel =
			CompositeColumnLabel.createAction(readyFilter,
			                                            new CancelOrderColumn());
	/**
	 * Built on plainStatus, which is declared earlier in the class, so that column already exists
	 * when this initializer runs.
	 */
	public final static CompositeColumnLabel statusLabel =
			CompositeColumnLabel.createStatus(fixStateFilter,
			                                            plainStatus);
    private static final CompositeColumnLabel completedReasonLabel =
            CompositeColumnLabel.createIcon(completedReasonFilter,
                                                        new CompletedReasonColumn());
    private final static CompositeColumnLabel allowedQuantityLabel =
            CompositeColumnLabel.createIcon(allowedQuantityFilter,
                                                        AllowedOrderQuantityHintColumn.INSTANCE);
    private final static CompositeColumnLabel pendingDeactivatedLabel =
            CompositeColumnLabel.createIcon(pendingDeactivatedFilter,
                                                        PendingDeactivatedHint.INSTANCE);
    private final static CompositeColumnLabel missingAttribsLabel =
		    CompositeColumnLabel.createIcon(missingAttribsFilter, new MissingAttribsColumn());
	private final static CompositeColumnLabel autoRoutedLabel =
			CompositeColumnLabel.createIcon(autoRoutedFilter,
			                                            AutoRoutedColumn.INSTANCE);
	/**
	 * Scanner variants reuse the order-table filters where shared, with columns built on
	 * ScannerRow.ORDER_SOURCE.
	 */
	private final static CompositeColumnLabel completedReasonScanLabel =
			CompositeColumnLabel.createIcon(completedReasonFilter,
			                                            new CompletedReasonColumn(ScannerRow.ORDER_SOURCE));
	/**
	 * Guarded by scannerFilter, which in mode 0 requires a scanner row with an order and then
	 * applies transFilter.
	 */
	private final static CompositeColumnLabel transOrderScanLabel =
			CompositeColumnLabel.createAction(scannerFilter,
			                                            new TransOrderColumn(ScannerRow.ORDER_SOURCE,true));
	private final static CompositeColumnLabel cancelOrderScanLabel =
			CompositeColumnLabel.createAction(readyFilter,
			                                            new CancelOrderColumn(ScannerRow.ORDER_SOURCE));
    /**
     * Two status labels cover scanner rows: this one through fixStateFilter, and
     * scannerStatusLabel for rows without an order, which shows the row's own status text.
     */
    public final static CompositeColumnLabel statusScanLabel =
			CompositeColumnLabel.createStatus(fixStateFilter,
			                                            new PlainStatusColumn(ScannerRow.ORDER_SOURCE));
	private final static CompositeColumnLabel missingAttribsScanLabel =
			CompositeColumnLabel.createIcon(missingAttribsFilter, new MissingAttribsColumn(ScannerRow.ORDER_SOURCE));
	private final static CompositeColumnLabel scannerStatusLabel =
			CompositeColumnLabel.createStatus(scannerNotFilter,
			                                            new ScannerRowStatusColumn(ScannerRow.ORDER_SOURCE));
	/**
	 * Shows the combo-leg action only where orderStatusFilter accepts the order, which in mode 0
	 * means an untransmitted combo.
	 */
	public final static CompositeColumnLabel comboLegActionLabel =
			CompositeColumnLabel.createAction(orderStatusFilter,
                                                        new ComboLegActionColumn());
	/**
	 * Holds all sixteen order-table labels, including the transmit, cancel and combo-leg action
	 * labels.
	 */
	public final static CompositeColumnLabel[] defaultColumns =
		{
			completedReasonLabel,
            disableAutoResetLabel,
            transOrderLabel,
			cancelOrderLabel,
            comboLegActionLabel,
            allowedQuantityLabel,
			alertLabel,
			alertAltLabel,
			alertExtraLabel,
			ignoreRthLabel,
			nativePennyLabel,
			pipStatusLabel,
			autoRoutedLabel,
			pendingDeactivatedLabel,
			statusLabel,
			missingAttribsLabel
		};

	/**
	 * Holds the same labels minus the three action labels (transmit, cancel, combo-leg), thirteen
	 * in all, with statusLabel placed after missingAttribsLabel.
	 */
	public final static CompositeColumnLabel[] compactColumns =
		{
			completedReasonLabel,
			disableAutoResetLabel,
			allowedQuantityLabel,
			alertLabel,
			alertAltLabel,
			alertExtraLabel,
			ignoreRthLabel,
			nativePennyLabel,
			pipStatusLabel,
			autoRoutedLabel,
			pendingDeactivatedLabel,
			missingAttribsLabel,
			statusLabel
		};

	/**
	 * Holds the six scanner labels; scannerStatusLabel appears only here.
	 */
	public final static CompositeColumnLabel[] scanColumns =
		{
			completedReasonScanLabel,
			transOrderScanLabel,
			cancelOrderScanLabel,
			statusScanLabel,
            scannerStatusLabel,
			missingAttribsScanLabel
		};

	/**
	 * Status of a scanner row that has no order: the row's own status text.
	 */
	private static class ScannerRowStatusColumn extends PlainStatusColumn {
		private static final long serialVersionUID = 1L;

		/**
		 * Passes the row-order source straight to PlainStatusColumn.
		 */
		ScannerRowStatusColumn(RowOrderSource model) {
			super(model);
		}

		@Override
		public Object getValue(TableRow tr) {
			// Prefers the inherited status and falls back to the row's status text only when that
			// is null; a null row then yields null rather than being dereferenced.
			Object status = super.getValue(tr);
			return status != null ? status : (tr == null ? null : tr.getStatusText());
		}
	}
}

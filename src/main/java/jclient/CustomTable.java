/*
 * Displays the rows of a TablePageModel through a column layout, and adds sorting, drag-and-drop
 * of rows, hotkey mouse handling, right-click menus and a compressed view. The page model is the
 * shared state. The constructor and setPage attach it, layoutChanged flushes it, checks the sorter
 * and refreshes it, and nearly every row lookup goes through m_page.getRow. Sorting runs through a
 * ColumnSorter kept on the layout model and is started by a pacer. It is held off while a cell is
 * edited or while rearrangeRows moves rows. A release on the same cell as the press becomes a
 * hotkey event, and a drag exports the selection that was saved when the drag began. The
 * compressed view attaches the page to the window's CompressedViewHandler and then swaps the
 * column header; switchToNormalView and destroy undo this.
 */
package jclient;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableColumn;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.OrderColumn;
import jcolumn.SharedOrderColumn;
import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortInstaller;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableTable;

import jclient.page.PageRow;
import jclient.popup.ConfigurePopupAdapter;
import jclient.popup.TradePopupMenu;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;
import pelbetec.HotkeyMouseEvent;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFactory;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionSource;

import jtable.basic.BasicTableHeader;
import jtable.inline.InlineHotkeyHandler;
import jtable.inline.InlineListener;
import jtable.inline.InlineModel;
import jtable.jtsrow.JtsRow;
import jtable.layout.LayoutMode;
import jtable.layout.LayoutModel;
import jtable.layout.LayoutTable;
import jtable.layout.MoveColumnDialog;

import veldaren.MouseMotionForwarder;
import veldaren.table.CustomTableUI;

import jutils.ColorPalette;
import jutils.Log;
import jutils.thread.Pacer;

import feature.inline.InlineModelImpl;
import feature.messages.MessageConfig;
import feature.ui.TableToolTip;
import jxmlable.ForQA;

import trader.action.TaggedAction;
import trader.common.ComponentFactory;
import trader.common.data.RowTransferable;
import trader.common.data.TransferSupport;
import trader.common.data.table.DataTableRow;
import trader.common.hotkey.HotkeyHandler;
import trader.common.page.CompressedPageHost;
import trader.common.page.CompressedViewHandler;
import trader.common.page.CompressedViewHeader;
import trader.common.page.CompressedViewListener;
import trader.common.tag.TagLabels;
import trader.tab.PageTracker;
import trader.tab.TabContext;

public class CustomTable extends LayoutTable implements SelectionSource, SortableTable, CompressedPageHost, ForQA, InlineListener {
    /**
     * Delay handed to both pacers created in enableSorting.
     */
    private static final int PACER_DELAY_MS = 300;
    private static final int SAMPLE_STEP = 1;
    private TablePageModel m_page = null;
    private TableLocation m_loc = null;
    private TableLocation m_TickerLoc = null;
    private TableColumn m_contractSymbolColumn;
    /**
     * Selected view rows captured on the first drag event of a gesture; null while the mouse only
     * moves.
     */
    private int[] m_savedRows;
    /**
     * The order whose row is followed until its status reaches code 50; compared by identity, not
     * by id.
     */
    private FixOrder m_justSubmittedOrder;
    private final ConfigurePopupAdapter m_configurePopupAdapter;
    private MoveColumnDialog m_moveColumnDialog = null;
    private Pacer m_sortingPacer;
    private Pacer m_validationPacer;
    /**
     * True only while rearrangeRows has the page rearranging, so the sort guard holds sorting off.
     */
    private boolean m_rowAdjustment;
    /**
     * Number of drag events since the mouse last moved without a button held; 1 marks the start of
     * a drag.
     */
    private int m_dndCount = 0;
    private CompressedViewHeader m_compressedViewHeader;
    private CompressedViewListener m_compressedViewListener;
    private TradePopupMenu m_tickerPopupMenu;
    private final CustomMenu m_customMenu;
    protected TableToolTip m_toolTip;
    private final TaggedAction m_aCustomizeLayout = new LayoutAction(this, ComponentFactory.localize("customize_layout"));

    /**
     * Always returns null here, because nothing in this class assigns the field.
     */
    public TableColumn getContractSymbolColumn() {
        return m_contractSymbolColumn;
    }

    public TablePageModel page() {
        return m_page;
    }

    public MainWindow mainWin() {
        return control().mainWindow();
    }

    public TradePopupMenu tickerPopupMenu() {
        return m_tickerPopupMenu;
    }

    public CustomMenu customMenu() {
        return m_customMenu;
    }

    public boolean scrollToSelectionAfterSorting() {
        return true;
    }

    private PageTracker pageTracker() {
        return control().pageTracker();
    }

    public void setJustSubmittedOrder(FixOrder justSubmittedOrder) {
        m_justSubmittedOrder = justSubmittedOrder;
    }

    public void loc(TableLocation loc) {
        m_loc = loc;
    }

    protected CustomMenu createCustomMenu() {
        return new CustomMenu(control());
    }

    @Override
    public void setBackground(Color color) {
        // Pure black alone is replaced by the palette's background black; any other color,
        // including near-black, is passed through unchanged.
        color = color.equals(Color.black) ? ColorPalette.BLACK_BG : color;
        super.setBackground(color);
    }

    public void setPage(TablePageModel page) {
        // The model is swapped first, so that layoutChanged builds its sorter check and refresh
        // against the new page.
        super.setModel(page);
        m_page = page;
        layoutChanged();
    }

    @Override
    protected InlineModel createInlineModel() {
        return new InlineModelImpl();
    }

    @Override
    protected InlineHotkeyHandler createInlineHotkeyHandler() {
        return new HotkeyKeyHandler(this);
    }

    @Override
    public void layoutChanged() {
        // The page is flushed before the sorter check and refreshed after it, so the refresh runs
        // with the sorter that fits the current page and layout.
        super.layoutChanged();

        LayoutModel layout = m_page;
        if (m_page != null) {
            m_page.flush();
        }

        layout = layoutModel();

        // keep the current sorter only if it already serves this page and layout
        if (layout.getSorter() == null || !((ColumnSorter) layout.getSorter()).isFor(m_page)
                || m_page.getLayout() != columnLayout()) {
            layout.setSorter(new ColumnSorter(m_page, this));
        }

        if (m_page != null) {
            m_page.refresh();
        }

        // Further layout work is queued through Log.runLater rather than run inside this call.
        Log.runLater(new LayoutChangedRunnable(this));

    }

    protected CustomTable(TablePageModel page) {
        // Order matters here. m_page must be set before the sorter is built from it, and the
        // sorter must be on the layout model before enableSorting installs sorting on this table.
        super(page);

        setUI(new CustomTableUI());
        m_page = page;
        layoutModel().setSorter(new ColumnSorter(m_page, this));
        // m_aCustomizeLayout is a field initializer, so it already exists when createPopupAdapter
        // hands it over. Overrides of createPopupAdapter or createCustomMenu run during this
        // constructor, before a subclass's own fields are initialized.
        m_configurePopupAdapter = createPopupAdapter();

        initDragAndDrop();

        m_page.attachTable(this);
        enableSorting();

        getTableHeader().setBackground(UIManager.getColor("TableHeader.customTableHeaderBackground"));
        m_customMenu = createCustomMenu();
    }

    protected ConfigurePopupAdapter createPopupAdapter() {
        return new ConfigurePopupAdapter(this, m_aCustomizeLayout);
    }

    protected void initDragAndDrop() {
        // Swing's built-in drag gesture is turned off. Mouse motion goes to a
        // TableMouseDragListener through the forwarder, and transfers go through
        // RowTransferHandler.
        setDragEnabled(false);
        setTransferHandler(new RowTransferHandler(m_control));

        addMouseMotionListener(new MouseMotionForwarder(new TableMouseDragListener(this)));
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent e) {
        // When the page has its dragging flag set, that one drag event is swallowed and the flag
        // is cleared. The event then reaches neither the drag counter nor Swing.
        if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
            if (page().isDragging()) {
                page().setDragging(false);
                return;
            }
        }

        // remember the selection at the start of a drag
        if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
            // Only the first drag event of a gesture saves the selection. For example, drags 1, 2
            // and 3 keep the rows seen at drag 1, even if the drag changes the selection in
            // between.
            m_dndCount++;
            if (m_dndCount == 1) {
                m_savedRows = getSelectedRows();
            }
        }

        if (e.getID() == MouseEvent.MOUSE_MOVED) {
            // A plain move ends the gesture: the counter restarts and the saved rows are dropped,
            // so the next drop uses the live selection.
            m_dndCount = 0;
            m_savedRows = null;
        }
        super.processMouseMotionEvent(e);
    }

    @Override
    protected BasicTableHeader createTableHeader() {
        return new CustomTableHeader(this, null);
    }

    public void showTickerPopup(OrderContext orderContext, Point point) {
        // The popup is built lazily on first use. If the factory returns null, nothing is shown
        // and the next call tries to build it again.
        if (m_tickerPopupMenu == null) {
            m_tickerPopupMenu = createTicketPopupMenu();
        }
        if (m_tickerPopupMenu == null)
            return;

        // The menu state is updated from the clicked row's context before every show, because one
        // menu instance serves all rows.
        m_tickerPopupMenu.updateState(orderContext);
        m_tickerPopupMenu.show(this, point.x, point.y);
    }

    protected TradePopupMenu createTicketPopupMenu() {
        return TradePopupMenu.create(this, mainWin().getTicketTarget(), SelectionModel.of(page()));
    }

    public void onLayout() {
        // Passes a null layout name to the saver.
        onLayout(null);
    }

    private void onLayout(String layoutName) {
        // Portfolio pages are always saved under a fixed window name and the portfolio tag,
        // whatever layout the page holds.
        if (m_page.isPortfolio()) {
            m_control.layoutSaver().saveLayout("Portfolio_Window", TagLabels.PORTFOLIO.getName(), windowId());
            return;
        }

        Layout layout = m_page.getLayout();
        m_control.layoutSaver().saveLayout(SwingUtilities.getWindowAncestor(this), m_page, layout, layoutName);
    }

    @Override
    public void destroy() {
        // Each resource is released only if it was created. The compressed-view listener is
        // unregistered from the window's handler, and super.destroy runs last.
        if (m_configurePopupAdapter != null) {
            m_configurePopupAdapter.dispose();
        }
        if (m_compressedViewHeader != null) {
            m_compressedViewHeader.dispose();
        }
        CompressedViewHandler handler = compressedViewHandler();
        if (handler != null && m_compressedViewListener != null) {
            handler.removeListener(m_compressedViewListener);
        }

        if (m_tickerPopupMenu != null) {
            m_tickerPopupMenu.destroy();
            m_tickerPopupMenu = null;
        }
        if (m_toolTip != null) {
            m_toolTip.dispose();

        }
        m_customMenu.dispose();

        super.destroy();
    }

    public Column getClickedTickerColumn(MouseEvent event) {
        return m_page.getLayoutMode().findTickerColumn(event, this);
    }

    public Column getClickedOrderColumn(MouseEvent event) {
        return m_page.getLayoutMode().findOrderColumn(event, this);
    }

    /**
     * getColumnIndexAtX gives -1 past the last column, and the conversion keeps -1, so callers
     * must test for a negative result.
     */
    public int getClickedColumnIndex(MouseEvent event) {
        return convertColumnIndexToModel(columnModel.getColumnIndexAtX(event.getX()));
    }

    void backToTickRowIfSelectedOrderFilled(FixOrder order, char status) {
        // Only the exact order instance recorded by setJustSubmittedOrder is acted on; any other
        // order leaves the state as it is.
        if (m_justSubmittedOrder == null)
            return;

        if (m_justSubmittedOrder != order)
            return;

        // On status code 50 the order's row is selected if it is still on the page, and tracking
        // ends even when the row is gone. Other statuses keep the order tracked.
        if (status == 50) {
            int row = m_page.rowForOrder(m_justSubmittedOrder.getOrderId());
            if (row >= 0) {
                clearSelection();
                setRowSelectionInterval(row, row);
            }
            m_justSubmittedOrder = null;
        }
    }

    public boolean hasTickerRowSelected() {
        // Returns true as soon as one selected row is selectable and has a ticker; an empty
        // selection gives false.
        int[] rows = getSelectedRows();
        if (rows == null)
            return false;
        if (rows.length > 0) {
            for (int i = 0; i < rows.length; i++) {
                TableRow row = m_page.getRow(rows[i]);
                if (row != null && row.isSelectable()) {
                    Object ticker = row.getTicker();
                    if (ticker != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean hasOrderRowSelected() {
        // Returns true as soon as one selected row carries an order, whether or not that row is
        // selectable.
        int[] rows = getSelectedRows();
        if (rows == null)
            return false;
        if (rows.length > 0) {
            for (int i = 0; i < rows.length; i++) {
                TableRow row = m_page.getRow(rows[i]);
                if (row != null && row.getOrder() != null) {
                    return true;
                }
            }
        }
        return false;

    }

    @Override
    protected void onLeftMouseDown(MouseEvent event) {
        // The page is recorded with the page tracker before the table handles the press.
        if (m_page.isTracked()) {
            pageTracker().track(m_page.getTrackedKey());
        }
        super.onLeftMouseDown(event);
        // After the press, the tracked order is kept only while the saved selected row still shows
        // that same order. Pressing on any other row stops the follow-up selection when it fills.
        if (m_justSubmittedOrder == null)
            return;
        if (savedSelectedRow() < 0)
            return;
        TableRow savedRow = m_page.getRow(savedSelectedRow());
        if (savedRow != null && savedRow.getOrder() == m_justSubmittedOrder)
            return;
        m_justSubmittedOrder = null;
    }

    @Override
    protected void onLeftMouseUp(MouseEvent event) {
        boolean f = m_page.isTracked();
        if (f) {
            pageTracker().track(m_page.getTrackedKey());
        }
        int row = rowAtPoint(event.getPoint());
        int col = convertColumnIndexToModel(columnAtPoint(event.getPoint()));
        // A hotkey fires only when the release lands on the same row and model column that were
        // saved at the press, so a press-drag-release across cells does nothing.
        if (row != savedSelectedRow())
            return;
        if (col != savedSelectedColumn())
            return;
        HotkeyMouseEvent hme = createHotkeyMouseEvent(event);
        // The event is consumed only when the hotkey manager reports that it handled the mouse
        // hotkey.
        if (hme != null && hotkeyMgr().handleMouse(hme)) {
            event.consume();
        }
    }

    private HotkeyMouseEvent createHotkeyMouseEvent(MouseEvent event) {
        int row = rowAtPoint(event.getPoint());
        int col = convertColumnIndexToModel(columnAtPoint(event.getPoint()));

        // Builds a hotkey event from the cell under the mouse and its row kind, or returns null
        // when the cell holds no Column.
        TableRow rowObj = m_page.getRow(row);
        Column column = (Column) layoutModel().getCellValue(col, row);
        if (column != null) {
            // The row kind defaults to 1 when there is no row object. A DataTableRow gives 3, a
            // PageRow gives 2, and any other row gives its own getType value.
            int type = 1;
            if (rowObj instanceof DataTableRow) {
                type = 3;
            } else if (rowObj instanceof PageRow) {
                type = 2;
            } else if (rowObj != null) {
                type = rowObj.getType();
            }
            return new HotkeyMouseEvent(event, column.getColumnKey(), type);
        }
        return null;
    }

    @Override
    protected void onPopupTrigger(MouseEvent event) {
        // The page is tracked on every popup trigger, even when no menu ends up shown.
        pageTracker().track(m_page.getTrackedKey());
        int row = rowAtPoint(event.getPoint());
        int[] selectedROws = getSelectedRows();
        // With two or more rows selected, the multi-row menu is shown wherever the click lands.
        // With at most one selected and the click off any row, nothing is shown.
        if (selectedROws.length > 1) {
            m_customMenu.showMulti(this, row, event.getPoint());
        } else if (row != -1) {//seems that row is selected
            handleRightClick(row, event.getPoint());
        }
    }

    /**
     * A ticker row shows the ticker popup; any other row the single menu, except an order on a
     * restricted account that cannot be cancelled, which shows nothing.
     */
    protected void handleRightClick(int row, Point p) {
        TableRow r = page().getRow(row);
        // A row index that maps to no row object still gets the single-row menu.
        if (r == null) {
            m_customMenu.showSingle(this, row, p);
            return;
        }
        FixOrder order = r.getOrder();
        // Total rows and rows with an empty context fall through to the order checks below.
        if (order == null && !OrderContext.isEmpty(r.getContext()) && !r.isTotal()) {
            // the popup's hotkey items (Trade > Close Position, ...) act on the selected row: this one
            setRowSelectionInterval(row, row);
            showTickerPopup(r.getContext(), p);
            return;
        }
        if (order == null) {
            m_customMenu.showSingle(this, row, p);
            return;
        }
        if (!m_control.getAccountModel().isRestricted(order.getAccount())) {
            m_customMenu.showSingle(this, row, p);
        } else if (!r.getOrder().isCancellable())
            ;
        else
            m_customMenu.showSingle(this, row, p);
    }

    public boolean showIBOrderMenu(OrderContext orderContext) {
        // Returns true only when IB is enabled in the control and the clicked context is not
        // itself IB; every other combination gives false.
        if (!m_control.isIbEnabled()) {
            return false;
        }
        if (!orderContext.isIb()) {
            return true;
        }
        return false;
    }

    public void selectSavedRow() {
        // Resolves the stored location through the locator into a current row. If no location is
        // set or nothing is found, the selection is left unchanged.
        if (m_loc == null)
            return;
        LocatedRow lrow = m_control.locator().find(m_loc);
        if (lrow != null)
            setRowSelectionInterval(lrow.row, lrow.row);
    }

    void selectTickerRow() {
        if (m_TickerLoc == null)
            return;
        LocatedRow lrow = m_control.locator().find(m_TickerLoc);
        if (lrow != null)
            setRowSelectionInterval(lrow.row, lrow.row);
    }

    private Column getColumn(int viewCol, int row) {
        int col = convertColumnIndexToModel(viewCol);
        Column column = (Column) layoutModel().getCellValue(col, row);
        return column;
    }

    public boolean isEditingUnderlyingColumn() {
        // True while a cell is being edited whose Column has key 0.
        return isEditing() && getColumn(getEditingColumn(), getEditingRow()).getColumnKey() == 0;
    }

    @Override
    public Layout getLayoutForConfiguration() {
        return columnLayout();
    }

    @Override
    public String getToolTipText(MouseEvent ev) {
        // With hotkeys enabled and a Column under the mouse, the tooltip lists each matching
        // hotkey as an HTML paragraph of its label and its action's description. Without a match
        // list it falls back to the normal tooltip.
        if (control().isHotkeysEnabled()) {
            HotkeyMouseEvent hme = createHotkeyMouseEvent(ev);
            if (hme != null) {
                HotkeyMouseEvent[] hotkeys = hotkeyMgr().findMatches(hme);
                if (hotkeys != null) {
                    StringBuffer buf = new StringBuffer();
                    buf.append("<html>");
                    for (int i = 0; i < hotkeys.length; i++) {
                        HotkeyAction action = hotkeyMgr().findAction((HotkeyEvent) hotkeys[i]);
                        buf.append("<p>");
                        buf.append(hotkeys[i].getLabel());
                        buf.append(": ");
                        buf.append(action.getDescription());
                    }
                    buf.append("</html>");
                    return buf.toString();
                }
            }
        }

        return super.getToolTipText(ev);
    }

    @Override
    public boolean onColumnMove(int oldViewIndex, TableColumn mouseCol, MouseEvent e) {
        // Returns false, leaving the drag to the default handling, only when no column is under
        // the mouse; every other case returns true.
        if (mouseCol == null)
            return false;
        // The column under the mouse gives its model index as the target. For example, dragging
        // from 2 onto a column with model index 5 asks the dialog to move from 2 to 5, while equal
        // indexes skip the dialog.
        int newViewIndex = mouseCol.getModelIndex();
        if (newViewIndex != oldViewIndex) {
            // The dialog is created once and reused for later moves.
            if (m_moveColumnDialog == null)
                m_moveColumnDialog = new MoveColumnDialog(this);
            m_moveColumnDialog.moveColumn(oldViewIndex, newViewIndex, e);
        }
        // The header's drag state is cleared and both header and table repainted whether or not a
        // move was requested, so no column stays drawn mid-drag.
        getTableHeader().setDraggedColumn(null);
        getTableHeader().setDraggedDistance(0);
        getTableHeader().repaint();
        repaint();
        return true;
    }

    public void onInlineExpanded(int row, JtsRow jtsRow) {
        // Scrolls so that the whole row, now expanded, is on screen.
        scrollRectToVisible(getRowRect(row));
    }

    private void onMouseDragged(MouseEvent a_event) {
        try {
            if (!SwingUtilities.isLeftMouseButton(a_event))
                return;

            if (!canTransfer())
                return;

            if (!canDragTableComponent(a_event))
                return;

            JComponent c = (JComponent) a_event.getSource();
            TransferHandler handler = c.getTransferHandler();
            int modes = handler.getSourceActions(c);

            handler.exportAsDrag(c, a_event, modes);
        } catch (Exception ex) {
            Log.error("Error handling drag", ex);
        }
    }

    private boolean canDragTableComponent(MouseEvent ev) {
        if (ev.getSource() != this) {
            return true;
        }
        int r = rowAtPoint(ev.getPoint());
        if (r >= 0) {
            int c = columnAtPoint(ev.getPoint());
            if (c >= 0) {
                Column column = getClickedOrderColumn(ev);
                if (column != null) {
                    return column.isDraggableTo(getDragTarget());
                }
                column = getClickedTickerColumn(ev);
                if (column != null) {
                    return column.isDraggableTo(getDragTarget());
                }
            } else
                return true;
        } else
            return true;
        return true;
    }

    protected boolean canTransfer() {
        // drags never start from these two columns
        if (savedSelectedColumn() == 4 ||
                savedSelectedColumn() == 5)
            return false;

        // An open editor window blocks a transfer just as an edit inside the table does.
        if (m_control.mainWindow().getEditor() != null) {
            if (m_control.mainWindow().getEditor().isVisible())
                return false;
            else if (isEditing())
                return false;
        } else if (isEditing())
            return false;

        // Must have some selection???
        if (savedSelectedRow() == -1)
            return false;

        if (isCompressedView())
            return false;

        if (page() != null && !page().getViewState().isReady())
            return false;

        TableRow row = m_page.getRow(savedSelectedRow());
        if (row == null)
            return false;
        else if (row.isLocked())
            return false;

        // Of the remaining rows, only those of type 8 or with a ticker or an order can be dragged.
        return row.getType() == 8
                || (row.getTicker() != null)
                || (row.getOrder() != null);
    }

    public RowTransferable createRowTransferable() {
        // Returns null when the current state forbids a transfer. Otherwise it wraps the rows
        // saved at the start of the drag, or the live selection if none were saved.
        if (!canTransfer()) {
            return null;
        }
        return new RowTransferable(getSelectedRowObjectsForDnD(), TransferSupport.forTable(this));
    }

    @Override
    public SelectionItem[] getSelections(SelectionContext context) {
        return SelectionFactory.create(getSelectedRowObjects(), context, this);
    }

    /** Once the row selection settles, the pages are told of the selected contract (none clears it). */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        // Events that are still adjusting are skipped, so a drag-selection notifies once, and
        // nothing is sent while page or control is null.
        if (!e.getValueIsAdjusting() && m_page != null && m_control != null) {
            HotkeyHandler.DEFAULT_HANDLER.notifySelection(getSelections((SelectionFilter) null));
        }
    }

    /**
     * A row inserted into the page is not selected along with the row it pushes down: the
     * selection, its anchor and lead stay on their rows.
     */
    @Override
    public void tableChanged(javax.swing.event.TableModelEvent e) {
        super.tableChanged(e);
        // The insert is handled only when its range lies inside the current row count.
        if (e.getType() == javax.swing.event.TableModelEvent.INSERT && e.getFirstRow() >= 0 && e.getLastRow() < getRowCount()) {
            // Anchor and lead are read before the inserted rows are deselected, then put back,
            // because removing the interval would move them.
            int anchor = selectionModel.getAnchorSelectionIndex(), lead = selectionModel.getLeadSelectionIndex();
            removeRowSelectionInterval(e.getFirstRow(), e.getLastRow());
            selectionModel.setAnchorSelectionIndex(anchor);
            ((javax.swing.DefaultListSelectionModel) selectionModel).moveLeadSelectionIndex(lead);
        }
    }

    public TableRow[] getSelectedRowObjects() {
        return getSelectedRowObjects(getSelectedRows());
    }

    /**
     * Rows that map to no row object are skipped, so the result can be shorter than the index
     * array.
     */
    private TableRow[] getSelectedRowObjects(int[] rows) {
        ArrayList<TableRow> sels = new ArrayList<TableRow>();
        for (int i = 0; i < rows.length; i++) {
            TableRow row = m_page.getRow(rows[i]);
            if (row != null) {
                sels.add(row);
            }
        }
        return sels.toArray(new TableRow[sels.size()]);
    }

    protected TableRow[] getSelectedRowObjectsForDnD() {
        if (m_savedRows == null) {
            return getSelectedRowObjects();
        } else {
            return getSelectedRowObjects(m_savedRows);
        }
    }

    /**
     * sort called explicitly
     */
    public void sort() {
        // Goes through the same checks as any scheduled sort, so a call while editing, while a
        // sort runs, or when no sort is needed does nothing.
        scheduleSortingAction(m_sortingPacer);
    }

    protected ColumnSorter pageSorter() {
        return (ColumnSorter) layoutModel().getSorter();
    }

    private void scheduleSortingAction(Pacer pacer) {
        if (pacer != null) {
            // The pacer is triggered only when no cell is being edited, no sort is running, and
            // the sorter reports that a sort is needed.
            if (isEditing() || pageSorter().isSortingInProgress()) {
                return;
            } else if (pageSorter().needsSort()) {
                pacer.trigger();
            }
        } else {
            Log.warn("Sorting pacer is null");
        }
    }

    public boolean sortingEnabled() {
        return true;
    }

    public boolean sortingEnabled(SortableColumn sortableColumn) {
        // Order columns sort only when the compressed view is active or could be entered; every
        // other column always sorts.
        if (sortableColumn instanceof OrderColumn) {
            return canSwitchToCompressedView() || isCompressedView() ||
                    (page() != null && page().getViewState().canCompress());
        } else
            return true;
    }

    public void enableSorting() {
        // sortingEnabled is always true here, so the pacers and listener are set up unless a
        // subclass overrides it.
        if (!sortingEnabled()) {
            return;
        }

        // Each pacer is built with a 300 ms delay. SortInstaller is then installed on this table,
        // and a model listener is added to the page.
        m_sortingPacer = Pacer.create(PACER_DELAY_MS, new SortingAction(this));
        SortInstaller.install(this);

        //sort validation
        m_validationPacer = Pacer.create(PACER_DELAY_MS, new SortRefreshTask(this));
        m_page.addTableModelListener(new TableModelListener2(this));
    }

    public void rearrangeRows(RowRearranger rearranger) {
        // Selected rows are saved as row ids, because the rearrange changes their indexes. A null
        // row gets id -1.
        int[] rows = getSelectedRows();
        if (rows == null) {
            rows = new int[0];
        }
        // save rows
        int[] ids = new int[rows.length];
        for (int i = 0; i < ids.length; i++) {
            TableRow savedRow = m_page.getRow(rows[i]);
            ids[i] = (savedRow == null) ? -1 : m_page.getRow(rows[i]).getId();
        }
        // The flag is raised only around the rearrange call, so the sort guard reports active and
        // no paced sort runs in the middle of it.
        m_rowAdjustment = true;
        m_page.rearrange(rearranger);
        m_rowAdjustment = false;
        clearSelection();
        // Each id is looked up again and reselected. Ids no longer found, or found outside the row
        // count, are dropped.
        for (int i = 0; i < rows.length; i++) {
            int row = m_page.rowForId(ids[i]);
            if (row < 0 || row >= getRowCount()) {
                continue;
            }
            addRowSelectionInterval(row, row);
        }
        if (scrollToSelectionAfterSorting()) {
            // Scrolling happens only for a single selected row. For example, with id 42 moving
            // from row 7 to row 2, row 2 is scrolled into view and selected.
            if (ids.length != 1)
                return;

            int row = m_page.rowForId(ids[0]);
            if (row < 0)
                return;
            if (row < getRowCount()) {
                Rectangle r = getVisibleRect();
                // Uses the column currently at the left edge of the visible area, so the
                // horizontal scroll position is kept.
                scrollRectToVisible(getCellRect(row, convertColumnIndexToView(getColumnModel().getColumnIndexAtX(r.x)), false));
                setRowSelectionInterval(row, row);
            }
        }
    }

    public boolean switchToCompressedView(Column column) {
        if (column instanceof SortableColumn) {
            if (column instanceof OrderColumn) {
                // Shared order columns never trigger the compressed view; only other order columns
                // can.
                if (column instanceof SharedOrderColumn) {
                    return false;
                }
                if (canSwitchToCompressedView()) {
                    CompressedViewHandler handler = compressedViewHandler();
                    if (handler != null) {
                        // Message config is reset and the page attached to the handler at once.
                        // The header swap is posted to the event queue and so runs after this call
                        // returns.
                        MessageConfig.DEFAULT.reset();

                        handler.attach(m_page);
                        SwingUtilities.invokeLater(new SwitchViewRunnable(this, column));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void switchToNormalView() {
        // Only a compressible page that can be restored and is in compressed view is detached.
        // Without a window handler nothing happens.
        if (!m_page.isCompressible()) {
            return;
        } else if (!canSwitchToNormalView()) {
            return;
        }

        CompressedViewHandler handler = compressedViewHandler();
        if (handler != null) {
            handler.detach(m_page);
        }
    }

    private void switchHeaderToCompressedView() {
        // The header is swapped only inside a scroll pane whose column header is the table header
        // or absent. If another view is already installed, for example the compressed header,
        // nothing happens, so a second call cannot install twice.
        JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
        if (scrollPane == null)
            return;
        else if (scrollPane.getColumnHeader() != null && scrollPane.getColumnHeader().getView() != getTableHeader())
            return;

        // The header component is installed before the listener is registered. The listener is the
        // one cached instance, so later removal finds it.
        createResetViewComponent().install(scrollPane, getTableHeader());
        CompressedViewHandler handler = compressedViewHandler();
        if (handler != null) {
            handler.setListener(compressedViewListener());
        }
    }

    private void switchHeaderToNormalView() {
        JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
        if (scrollPane == null)
            return;
        else if (scrollPane.getColumnHeader() != null && scrollPane.getColumnHeader().getView() == getTableHeader())
            return;

        scrollPane.setColumnHeaderView(getTableHeader());
        CompressedViewHandler handler = compressedViewHandler();
        if (handler != null && m_compressedViewListener != null) {
            handler.removeListener(m_compressedViewListener);
        }
    }

    public boolean canSwitchToCompressedView() {
        // The checks run in order: not already compressed, a compressible page, not locked, no
        // pending model, and last the user setting that allows the compressed view.
        if (m_page.getLayoutMode() == LayoutMode.COMPRESSED)
            return false;
        else if (!m_page.isCompressible())
            return false;
        else if (m_page.isLocked() || m_page.getPendingModel() != null)
            return false;

        return m_control.getSettings().getUISettings().isTriggerCompressedView();
    }

    public boolean canSwitchToNormalView() {
        if (!isCompressedView())
            return false;
        else if (m_page == null)
            return false;

        // Requires the compressed view to be active and the page able to restore.
        return m_page.canRestore();
    }

    public boolean isCompressedView() {
        if (m_page == null)
            return false;
        else if (!m_page.isCompressible())
            return false;

        return m_page.getLayoutMode() == LayoutMode.COMPRESSED;
    }

    private void updateHiddenRowsInfo() {
        CompressedViewHandler handler = compressedViewHandler();
        // Hidden-row info is pushed only when both a window handler and the header component
        // exist.
        if (handler != null && m_compressedViewHeader != null)
            m_compressedViewHeader.setHiddenRows(handler.getHiddenRowInfo());
    }

    private CompressedViewHandler compressedViewHandler() {
        // The handler comes from the enclosing window only when that window is a TabContext.
        // Otherwise, including before the table is in a window, the result is null and every
        // caller checks for that.
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window instanceof TabContext)
            return ((TabContext) window).getHandler();
        return null;
    }

    private CompressedViewListener compressedViewListener() {
        // Created once and reused, so that switchHeaderToNormalView and destroy remove the same
        // instance that was registered.
        if (m_compressedViewListener == null) {
            m_compressedViewListener = new CompressedViewListenerImpl(this);
        }
        return m_compressedViewListener;
    }

    private CompressedViewHeader createResetViewComponent() {
        // The header component is built once, and its hidden-row info is filled when it is first
        // created.
        if (m_compressedViewHeader == null) {
            m_compressedViewHeader = new CompressedViewHeader(this);
            updateHiddenRowsInfo();
        }
        return m_compressedViewHeader;
    }

    protected HotkeyMgr hotkeyMgr() {
        return control().hotkeys();
    }

    @Override
    protected void scaleDownEditorFont(JComponent editor) {
        editor.setFont(ComponentFactory.scaleFont(editor.getFont()));
    }


    /** Sorting waits while a cell is being edited or rows are being rearranged. */
    static SortGuard getSortGuard(final CustomTable table) {
        return new SortGuard() {
            public boolean isActive() {
                return table.isEditing() || table.m_rowAdjustment;
            }
        };
    }

    /** A drag over the rows starts moving the selected rows when the table allows transfers. */
    static void forwardMouseDragged(CustomTable table, MouseEvent event) {
        if (table.canTransfer() && table.getTransferHandler() != null) {
            table.getTransferHandler().exportAsDrag(table, event, javax.swing.TransferHandler.MOVE);
        }
    }

    /**
     * These static helpers give other code in the package access to the private header switch and
     * hidden-row update.
     */
    static void switchHeaderToCompressedViewOf(CustomTable table) {
        table.switchHeaderToCompressedView();
    }

    static void switchHeaderToNormalViewOf(CustomTable table) {
        table.switchHeaderToNormalView();
    }

    static void updateHiddenRowsInfoOf(CustomTable table) {
        table.updateHiddenRowsInfo();
    }
}

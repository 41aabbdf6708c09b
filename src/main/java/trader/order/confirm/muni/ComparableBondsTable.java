package trader.order.confirm.muni;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jclient.OrderContext;

import elrelin.ColumnIdEnum;
import elrelin.ColumnTableModel;
import elrelin.SecurityList;

import jtable.basic.TableSetup;
import jtable.basic.TextRenderer;

import trader.common.tag.TagLabels;

import veldaren.ProfilableTable;

/**
 *  presents bonds which are comparable to the current bond. The table
 *  includes a rfq submit column for each bond.
 */
@SuppressWarnings("serial")
public class ComparableBondsTable
        extends ProfilableTable
{
    /**
     * The renderers and header icon are static, so every instance of this table shares them. The
     * RFQ renderer's text, colors and pressed state are therefore rewritten on each cell render.
     */
    private static final String TITLE = "Comparable bonds table";
    private static final RFQSubmitRenderer submitRenderer = new RFQSubmitRenderer();
    private static final ComparableBondsCellRenderer cellRenderer = new ComparableBondsCellRenderer();
    private static final ColumnSortIcon headerRenderer = new ColumnSortIcon(null);

    private final MuniOrderConfirm controller; // Muni Order confirm dialog
    private final SortComparator sorter;
    private int pressX, pressY; // row and column of the cell which is being clicked

    private final ComparableBondsTableModel getSource() {
        return (ComparableBondsTableModel) getModel();
    }

    private final SortComparator getSorter() {
        return sorter;
    }

    /**
     * pressX is matched against the row and pressY against the column. The cell renderer passes a
     * model column index, so pressY must hold a model index for the pressed look to appear.
     */
    public boolean isPressedCell( int row, int column ) {
        return (row == pressX) && (column == pressY);
    }

    public ComparableBondsTable( MuniOrderConfirm parent, ColumnTableModel model, SortComparator sorter ) {
        super( parent, TITLE, model, null );

        this.controller = parent;
        this.sorter = sorter;

        // The header is replaced before the listener is attached. Reversing these two lines would
        // put the click listener on the discarded default header.
        setTableHeader(new ComparableBondsHeader(this,getColumnModel()));
        getTableHeader().addMouseListener(new ButtonClickListener(this));
        addMouseListener(new CellMouseListener(this));
        addMouseMotionListener(new CellHoverListener(this));

        TableSetup.configure(this,false);
    }

    /**
     *  returns true if the rfq submit button can be submitted for a specific
     *  bond row.
     */
    private boolean canSubmit( int row ) {
        OrderContext bond = getSource().getRow(row);
        // The RFQ button is live only for bonds the controller reports as confirmed. Other rows
        // render as plain cells.
        return controller.isConfirmedFor(bond);
    }

    /**
     *  handles a click on the rfq submit cell of a row
     */
    private void submitRow( int row, int column ) {
        // The column is looked up directly in the model's column list, so callers must pass a
        // model index. Clicks on any other column do nothing.
        if(getSource().getColumns().get(column) != ColumnIdEnum.RFQ_SUBMIT)
            return;

        OrderContext bond = getSource().getRow(row);

        controller.selectOrder(bond);
    }

    /**
     *  returns the default width of each column
     */
    @Override
    public int[] defaultColumnWidths() {
        // One width per column, in model order. The cast assumes every entry in the column list is
        // a ColumnIdEnum.
        int[] widths = new int[getSource().getColumns().size()];

        for(int i = 0; i < getSource().getColumns().size(); i++)
            widths[i] = ((ColumnIdEnum) getSource().getColumns().get(i)).width();

        return widths;
    }

    /**
     *  returns the cell renderer for the cell in the table
     */
    @Override
    public TableCellRenderer getDefaultRenderer( Class columnClass ) {
        // Every column class gets the same renderer, so the column type never selects a different
        // one.
        return cellRenderer;
    }

    /**
     *  sorts the table when the header is clicked
     */
    private void handleHeaderClick( MouseEvent e )
    {
        // The x position is converted to a model index, so sorting follows the column under the
        // pointer even after columns are dragged.
        int column = convertColumnIndexToModel(getColumnModel().getColumnIndexAtX(e.getX()));
        ColumnIdEnum cie = getSource().getColumnId(column);
        sorter.toggleSort(cie);
    }

    /**
     *  returns an array of selected bonds currently being shown in the
     *  table.
     */
    public SecurityList getSelectedBonds() {
        int[] selection = getSelectedRows();
        SecurityList result = new SecurityList();

        // Only rows the model reports as security rows are collected. An empty selection yields an
        // empty list.
        for(int i = 0; i < selection.length; i++)
        if( getSource().isSecurityRow(selection[i]) )
             result.add(getSource().getSecurity(selection[i]));

        return result;
    }

    /** Shows the rows again, in the current sort order. */
    public void refresh() {
        sorter.refresh();
    }

    /** Drops every row. */
    public void clearData() {
        getSource().getSource().clearBonds();
        getSource().fireTableDataChanged();
    }

    /**
     *  returns the column renderer for the header
     */
    static ColumnSortIcon getHeaderRenderer() {
        return headerRenderer;
    }

    /**
     * These static accessors give the package's listener, renderer and task classes access to
     * private state.
     */
    static void dispatchHeaderClick( ComparableBondsTable t, MouseEvent e )
    {
        t.handleHeaderClick(e);
    }

    static int setPressX( ComparableBondsTable t, int x )
    {
        return t.pressX = x;
    }

    static int setPressY( ComparableBondsTable t, int y )
    {
        return t.pressY = y;
    }

    static int getPressX( ComparableBondsTable t )
    {
        return t.pressX;
    }

    static int getPressY( ComparableBondsTable t )
    {
        return t.pressY;
    }

    static void submitRowAt( ComparableBondsTable t, int row, int column )
    {
        t.submitRow(row,column);
    }

    static ComparableBondsTableModel getModelOf( ComparableBondsTable t )
    {
        return t.getSource();
    }

    static boolean canSubmitRow( ComparableBondsTable t, int row )
    {
        return t.canSubmit(row);
    }

    static RFQSubmitRenderer getRfqRenderer() {
        return submitRenderer;
    }

    static MuniOrderConfirm getControllerOf( ComparableBondsTable t )
    {
        return t.controller;
    }

    static SortComparator getSorterOf( ComparableBondsTable t )
    {
        return t.getSorter();
    }

    /**
     * Every cell shows the same centered RFQ-submit label, whatever its value.
     */
    static class RFQSubmitRenderer extends TextRenderer {
        public RFQSubmitRenderer() {
            setHorizontalAlignment(CENTER);
            setText(TagLabels.RFQ_SUBMIT.text());
        }
    }
}

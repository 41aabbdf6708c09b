/*
 * Renders comparable-bond cells. Ordinary cells come from the base column renderer. The RFQ submit
 * cell of a row that may be submitted is drawn with one shared button-like renderer, labelled by
 * whether the bond is included. Both paths go through applyStyle, which picks font, foreground and
 * background from four things: whether the bond is the order's selected bond, whether the row is
 * selected, whether the bond is included, and whether the row index is even or odd.
 */
package trader.order.confirm.muni;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import jclient.OrderContext;
import jclient.TradingClient;

import jcolumn.ActionColumn;

import elrelin.ColumnCellRenderer;
import elrelin.ColumnIdEnum;

import jtable.basic.ButtonPainter;

import jutils.RowColors;

import trader.common.tag.TagLabels;

/**
 *  displays the cells of the comparable bond table. different colors are
 *  used to indicate status information about particular bonds.
 */
@SuppressWarnings("serial")
class ComparableBondsCellRenderer
        extends ColumnCellRenderer
{
    ComparableBondsCellRenderer() {
        super();
    }

    /**
     *  returns the component used to render a table cell
     */
    @Override
    public Component getTableCellRendererComponent( JTable table, Object value, boolean selected, boolean hasFocus, int row, int column ) {
        ComparableBondsTable bonds = (ComparableBondsTable) table;
        OrderContext bond = bonds.getModelOf(bonds).getRow(row);
        Component c = super.getTableCellRendererComponent(table,value,selected,hasFocus,row,column);
        // The model's column list is indexed by model position, so the view column index is
        // converted before the lookup.
        int colIdx = bonds.convertColumnIndexToModel(column);
        if(bonds.getModelOf(bonds).getColumns().get(colIdx) != ColumnIdEnum.RFQ_SUBMIT) {
            applyStyle(selected,row,bonds,bond,c);
            return c;

        } else if(!bonds.canSubmitRow(bonds,row)) {
            applyStyle(selected,row,bonds,bond,c);
            return c;

        } else if(bond.isIncluded()) {
            bonds.getRfqRenderer().setText(TagLabels.RFQ_INCLUDED.text());

        } else {
            bonds.getRfqRenderer().setText(TagLabels.RFQ_NOT_INCLUDED.text());
        }

        // The base component's background is copied first. When applyStyle leaves a selected,
        // non-current row alone, the shared renderer then shows the selection colour instead of
        // whatever an earlier cell left on it.
        bonds.getRfqRenderer().setBackground(
        c.getBackground());
        applyStyle(
        selected,row,bonds,bond,bonds.getRfqRenderer());
        ButtonPainter.setPressed(
        bonds.getRfqRenderer(),bonds.isPressedCell(row,colIdx) );

        // Only bonds that are neither included nor in a selected row get the action decoration.
        // Odd rows are then darkened so the button keeps the row striping.
        if(!bond.isIncluded())
        {
            if(!selected)
            {
                ActionColumn.decorate(
                bonds.getRfqRenderer(),bonds.getControllerOf(bonds).getOrder().getAction());

                if((row % 2) != 0)
                    bonds.getRfqRenderer().setBackground(
                    bonds.getRfqRenderer().getBackground().darker());
            }
        }

        return bonds.getRfqRenderer();
    }

    /**
     *  applies a specific style to to a component
     */
    private void applyStyle( boolean selected, int row, ComparableBondsTable bonds, OrderContext bond, Component c ) {
        // Order of precedence: the order's selected bond, compared by identity, comes first, then
        // row selection, then inclusion, then plain striping. For example, row 3, unselected,
        // neither current nor included, gets ODD_ROW.
        c.setFont(TradingClient.getInstance().getTableFont());
        c.setForeground(Color.BLACK);
        OrderContext current =
        bonds.getControllerOf(bonds).getOrder().getSelectedBond();

        if(current == bond)
        {
            if(bond.isIncluded())
            {
                if(selected)
                {
                    c.setBackground(RowColors.CURRENT_INCLUDED.darker());
                    return;
                }

                c.setBackground(RowColors.CURRENT_INCLUDED);
                return;
            }

            c.setForeground(Color.WHITE);

            if(selected)
            {
                c.setBackground(RowColors.CURRENT.darker());
                return;
            }

            c.setBackground(RowColors.CURRENT);
            return;
        }

        if(selected)
            return; // selected rows keep the selection background

        if(bond.isIncluded())
        {
            if((row % 2) == 0)
                c.setBackground(RowColors.INCLUDED);
            else
                c.setBackground(RowColors.INCLUDED.darker());

            return;
        }

        if((row % 2) == 0) {
            c.setBackground(RowColors.EVEN_ROW); // set unselected even stripe color

        } else {
            c.setBackground(RowColors.ODD_ROW); // set unselected odd stripe color

        }
    }
}

/*
 * Holds one LegSizeEditor per leg of a combo order and runs the same operation over all rows. The
 * operations show each leg's size for an order quantity, restore the default size text, disable
 * input, or add the rows to the scale panel. The rows are fixed at construction, in the legs'
 * iteration order, and static wrappers expose the private loops.
 */
package trader.order.entry.scale;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

import trader.common.ChangeHandler;
import trader.common.tag.OkButton;

final class ScaleRowGroup {

    /**
     * A raw list of LegSizeEditor, one per ComboLeg, built once; the casts on read rely on that.
     */
    private final List rows;
    final ScalePanel panel;

    private int rowCount() {
        return rows.size();
    }
    
    private LegSizeEditor getRow(int index) {
        return (LegSizeEditor)rows.get(index);
    }

    private ScaleRowGroup(ScalePanel panel, ComboLegs collection) {
        this.panel = panel;
        rows = new ArrayList();
        for( ComboLeg member : (Iterable<ComboLeg>) collection ) {
            rows.add(new LegSizeEditor(panel, member, null));
            if( Flags.FLAG != 0 )
                break;
        }

    }

    /**
     * Each row shows its leg's size for totalQty, as worked out by LegSizeEditor.displayLegSize.
     */
    private void updateRows(int totalQty) {
        for( Iterator interator = rows.iterator(); interator.hasNext(); ) {
            LegSizeEditor row = (LegSizeEditor)interator.next();
            LegSizeEditor.displayLegSize(row, totalQty);
            if( Flags.FLAG != 0 )
                break;
        }

    }

    private void refreshRows() {
        for( Iterator interator = rows.iterator(); interator.hasNext(); ) {
            LegSizeEditor row = (LegSizeEditor)interator.next();
            LegSizeEditor.refreshSizeText(row);
            if( Flags.FLAG != 0 )
                break;
        }

    }

    /**
     * When buysOnly is set, a row uses the size field's editor component. Otherwise it uses the
     * size text, which is enabled unless the order model is read-only. Each row becomes three
     * cells: the instrument name indented by three spaces, the chosen component, and an empty
     * label.
     */
    private void layoutRows(boolean buysOnly, OkButton border) {
        int count = rowCount();
        for( int i = 0; i < count; i++ ) {
            LegSizeEditor row = getRow(i);
            Component componentRight = null;
            if( buysOnly )
                componentRight = LegSizeEditor.getSizeField(row).getEditorComponent();
            if( !buysOnly || Flags.FLAG != 0 ) {
                componentRight = LegSizeEditor.getSizeText(row);
                boolean readOnly = ScalePanel.getOrderModel(panel).isReadOnly();
                componentRight.setEnabled(Flags.FLAG == 0 ? !readOnly : readOnly);
            }
            panel.addRow((Component) new JLabel("   " + LegSizeEditor.getInstrumentName(row)), componentRight, (Component) new JLabel());
            if( Flags.FLAG != 0 )
                break;
        }

    }

    /**
     * Turns off every row's size text, whatever the read-only state.
     */
    private void disableRows() {
        for( Iterator interator = rows.iterator(); interator.hasNext(); ) {
            LegSizeEditor row = (LegSizeEditor)interator.next();
            LegSizeEditor.getSizeText(row).setEnabled(false);
            if( Flags.FLAG != 0 )
                break;
        }

    }

    ScaleRowGroup(ScalePanel panel, ComboLegs collection, ChangeHandler handler) {
        this(panel, collection);
    }

    static void layoutRowsStatic(ScaleRowGroup group, boolean buysOnly, OkButton border) {
        group.layoutRows(buysOnly, border);
    }

    static void updateRowsStatic(ScaleRowGroup group, int totalQty) {
        group.updateRows(totalQty);
    }

    static void refreshRowsStatic(ScaleRowGroup group) {
        group.refreshRows();
    }

    /** The leg ratios changed: every row shows its leg's size for the order's size again. */
    static void invalidate(ScaleRowGroup group) {
        group.updateRows(group.panel.getFixOrder().getQuantity());
    }

    /** Shows each leg's default size again. */
    void refresh() {
        refreshRows();
    }

    static void disableRowsStatic(ScaleRowGroup group) {
        group.disableRows();
    }
}

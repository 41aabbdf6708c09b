/*
 * Profilable table whose default column widths come from its model's column ids: each id's
 * width(), in model column order, so a model with 20 ids yields 20 widths. The model must be a
 * ComparableBondsTableModel, or getBondsModel fails with ClassCastException.
 */
package trader.order.confirm.muni;

import javax.swing.table.TableModel;

import elrelin.ColumnIdEnum;

import belvalio.IContentProvider;

import veldaren.ProfilableTable;

class ColumnWidthTable extends ProfilableTable {
    final ComparableYieldsWizardPage parent;

    ColumnWidthTable(ComparableYieldsWizardPage parent, IContentProvider owner, String storeKey, TableModel model, int[] defaultColumnWidth) {
        super(owner, storeKey, model, defaultColumnWidth);
        this.parent = parent;
    }

    private ComparableBondsTableModel getBondsModel() {
        return ((ComparableBondsTableModel) this.getModel());
    }

    @Override
    public int[] defaultColumnWidths() {
        int[] result = new int[getBondsModel().getColumnIds().size()];
        for (int i = 0; i < getBondsModel().getColumnIds().size(); i++) {
            result[i] = ((ColumnIdEnum) getBondsModel().getColumnIds().get(i)).width();
        }
        return result;
    }
}

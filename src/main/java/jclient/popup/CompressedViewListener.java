/*
 * Switches the header menu's column to a compressed view. A PageTable is first asked to do it
 * through switchToCompressedView. ColumnViewUtil.showCompressed with false is used instead when
 * the table is not a PageTable or that call returns false.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jcolumn.ColumnViewUtil;

import trader.common.page.PageTable;

class CompressedViewListener implements ActionListener {
    final ColumnHeaderMenu owner;


    CompressedViewListener(ColumnHeaderMenu menu) {
        owner = menu;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        if (!(ColumnHeaderMenu.getTable(owner) instanceof PageTable) || !((PageTable) ColumnHeaderMenu
                .getTable(owner)).switchToCompressedView(ColumnHeaderMenu.getColumn(owner))) {
            ColumnViewUtil.showCompressed(ColumnHeaderMenu.getTable(owner), ColumnHeaderMenu.getColumn(owner),
                    false);
        }
    }
}

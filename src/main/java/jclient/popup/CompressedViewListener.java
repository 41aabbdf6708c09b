package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jcolumn.ColumnViewUtil;

import trader.common.page.PageTable;

class CompressedViewListener implements ActionListener {
    final ColumnHost owner;


    CompressedViewListener(ColumnHost host) {
        owner = host;
    }

    /**
     * A PageTable first gets to switch to its own compressed view. The generic compressed display
     * is used when the table is not a PageTable or the switch returns false.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        if (!(ColumnHost.getTable(owner) instanceof PageTable) || !((PageTable) ColumnHost
                .getTable(owner)).switchToCompressedView(ColumnHost.getColumn(owner))) {
            ColumnViewUtil.showCompressed(ColumnHost.getTable(owner), ColumnHost.getColumn(owner),
                    false);
        }
    }
}

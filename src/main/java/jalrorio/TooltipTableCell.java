/*
 * Column cell that takes its first four constructor values from an array and passes its tooltip
 * through ComboColumnPanel.formatToolTip.
 */
package jalrorio;

import java.awt.Color;

import jutils.ColumnCell;

class TooltipTableCell extends ColumnCell {
    String toolTip;
    Color color;
    final ComboColumnPanel owner;

    TooltipTableCell(ComboColumnPanel owner, String[] values) {
        // A values array with fewer than four entries throws ArrayIndexOutOfBoundsException here.
        super(values[0],
              values[1],
              values[2],
              values[3],
              ComboColumnPanel.CELL_KIND,
              owner
        );

        this.owner = owner;
    }

    public String getToolTipText() {
        return ComboColumnPanel.formatToolTip(owner, super.getToolTipText());
    }
}

/*
 * Header for a BaseTable that takes column tooltips from the owner's expandable model, falls back
 * to the default header tooltip, and shows none for events outside the active window.
 */
package jalrotor.base;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

class BaseTableHeader extends JTableHeader {
    final BaseTable owner;

    BaseTableHeader(BaseTable owner, TableColumnModel model) {
        super(model);
        this.owner = owner;
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        if (BasePanel.isFromActiveWindow(e)) {
            int column = columnAtPoint(e.getPoint());
            // The view column is converted to a model index; -1, meaning no column under the
            // point, skips the lookup.
            String tooltip = column >= 0 ? owner.getExpandableModel().getColumnToolTip(owner.convertColumnIndexToModel(column)) : null;
            if (tooltip != null) return tooltip;
            tooltip = super.getToolTipText(e);
            return tooltip;
        } else return null;
    }
}

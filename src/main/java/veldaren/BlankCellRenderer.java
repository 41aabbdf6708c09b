package veldaren;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders separator and toggle entries as blank cells.
 */
class BlankCellRenderer extends DefaultListCellRenderer {
    public Component getListCellRendererComponent(JList jlist, Object obj, int i, boolean flag, boolean flag1) {
        Object aobj = obj;
        // Separator and toggle entries show empty text but keep the default selection colours and
        // border.
        if ((!(aobj instanceof SeparatorItem)?Boolean.FALSE:Boolean.TRUE).booleanValue() || (!(aobj instanceof OrderToggleable)?Boolean.FALSE:Boolean.TRUE).booleanValue())
            aobj = "";
        return super.getListCellRendererComponent(jlist, aobj, i, flag, flag1);
    }

    private BlankCellRenderer() {
    }

    BlankCellRenderer(RendererAccess access) {
        this();
    }
}

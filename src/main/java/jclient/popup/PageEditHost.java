package jclient.popup;

import javax.swing.JMenuItem;

import jclient.TableRow;

import jcolumn.Column;

/**
 * The edit part of a page's pop-up menu: the rows or the columns last copied in the page, and the
 * page they are pasted into (rows before columns when both were copied).
 */
class PageEditHost {
    /** The page that takes pasted rows or columns. */
    interface PasteTarget {
        void paste(Object content);
    }

    private final PasteTarget target;
    private TableRow[] copiedRows;
    private Column[] copiedColumns;

    PageEditHost(PasteTarget target) {
        this.target = target;
    }

    void copyRows(TableRow[] rows) {
        copiedRows = rows;
        copiedColumns = null;
    }

    void copyColumns(Column[] columns) {
        copiedColumns = columns;
        copiedRows = null;
    }

    JMenuItem createPasteItem(String text) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(new PasteListener(this));
        return item;
    }

    static TableRow[] getCopiedRows(PageEditHost host) {
        return host.copiedRows;
    }

    static Column[] getCopiedColumns(PageEditHost host) {
        return host.copiedColumns;
    }

    static PasteTarget getPasteTarget(PageEditHost host) {
        return host.target;
    }

    static Object getPasteContent(PageEditHost host) {
        return host.copiedRows != null ? (Object) host.copiedRows : host.copiedColumns;
    }
}

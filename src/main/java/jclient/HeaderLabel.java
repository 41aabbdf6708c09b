/*
 * Builds the two-line header text of a sortable table column. Each setter that affects the text
 * calls updateText, which adds a sort arrow for the current key and switches to HTML only when a
 * secondary name is present. setColumns sets only the tooltip, from the first column's header
 * text. The sort model is only stored and returned.
 */
package jclient;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import jcolumn.Column;
import jcolumn.sort.SortKey;
import jcolumn.sort.SortableModel;

/**
 * The header cell of a sortable table: the primary and secondary column names on two lines and,
 * when the column is sorted, an arrow for the direction (with the sort priority after the primary
 * sort column).
 */
class HeaderLabel extends JLabel {
    private SortableModel sortModel;
    private SortKey sortKey;
    private String primaryText = "";
    private String secondaryText = "";
    private Column[] columns = new Column[0];

    HeaderLabel() {
        setHorizontalAlignment(SwingConstants.CENTER);
        // The table header's own cell border, plus 2 pixels of padding on the left and right.
        setBorder(BorderFactory.createCompoundBorder(UIManager.getBorder("TableHeader.cellBorder"),
                BorderFactory.createEmptyBorder(0, 2, 0, 2)));
        setOpaque(false);
    }

    public void setSortModel(SortableModel model) {
        this.sortModel = model;
    }

    public SortableModel getSortModel() {
        return sortModel;
    }

    public void setSortKey(SortKey key) {
        this.sortKey = key;
        updateText();
    }

    public void setPrimaryText(String text) {
        // Null becomes empty so that updateText can rely on length() and string joins.
        this.primaryText = text == null ? "" : text;
        updateText();
    }

    public void setSecondaryText(String text) {
        this.secondaryText = text == null ? "" : text;
        updateText();
    }

    public void setColumns(Column[] columns) {
        this.columns = columns == null ? new Column[0] : columns;
        setToolTipText(this.columns.length > 0 && this.columns[0] != null ? this.columns[0].getHeaderText() : null);
    }

    private void updateText() {
        String arrow = "";
        if (sortKey != null) {
            // Ascending shows an up arrow and descending a down arrow; a key that is not primary
            // also shows priority + 1, so priority 1 descending gives a down arrow followed by
            // "2".
            arrow = (sortKey.isAscending() ? " \u25B2" : " \u25BC") + (sortKey.isPrimary() ? "" : String.valueOf(sortKey.getPriority() + 1));
        }
        // With no secondary name the label is plain text on one line; otherwise both names are
        // escaped so that &, < and > show literally inside the centred HTML.
        setText(secondaryText.length() == 0 ? primaryText + arrow
                : "<html><center>" + escape(primaryText) + arrow + "<br>" + escape(secondaryText) + "</center></html>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

package jclient;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jcolumn.Column;
import jcolumn.sort.SortKey;
import jcolumn.sort.SortableModel;

/**
 * I draw the header part of the order table. Display sort indicator and name.
 */
public class SortedHeaderRenderer implements TableCellRenderer {
    /**
     * One label is shared by every header; each call resets the sort model, key, texts and columns
     * so nothing carries over.
     */
    private static final HeaderLabel renderer = new HeaderLabel();

    /** primary text displayed at top */
    private String primaryLabel;

    /** secondary text displayed */
    private String secondaryLabel;

    /** Column associated with given cell */
    private final Column[] columns;

    /**
     * Update primary text for renderer
     */
    public void setPrimaryLabel(String primaryLabel) {
        this.primaryLabel = primaryLabel;
    }

    /**
     * Update secondary text for renderer
     */
    public void setSecondaryLabel(String secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
    }

    public String getPrimaryLabel() {
        return this.primaryLabel;
    }

    public String getSecondaryLabel(){
        return this.secondaryLabel;
    }

    protected Column getSecondColumn() {
        // The constructor always builds two entries, so this returns the second column, which may
        // be null.
        return columns.length <= 1 ? null : columns[1];
    }

    /**
     * Propagate given columns to the renderer
     */
    public SortedHeaderRenderer(Column column, Column secondColumn) {
        this.columns = new Column[] { column, secondColumn };

        // A null column gives an empty label.
        this.primaryLabel = column == null ? "" : column.getHeaderText();
        this.secondaryLabel = secondColumn == null ? "" : secondColumn.getHeaderText();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex) {
        if (table.getModel() instanceof SortableModel) {
            renderer.setSortModel((SortableModel)table.getModel());

            // and update the current column being rendered
            renderer.setSortKey(((SortableModel)table.getModel()).getSortKey(table.convertColumnIndexToModel(columnIndex)));
        }
        else {
            // The casts select the overloads that clear the sort state.
            renderer.setSortModel((SortableModel)null);
            renderer.setSortKey((SortKey)null);
        }

        renderer.setPrimaryText(this.getPrimaryLabel());
        renderer.setSecondaryText(this.getSecondaryLabel());

        renderer.setColumns(columns);

        return renderer;
    }
}

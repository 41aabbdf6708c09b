/*
 * Table of buttons fed by a content provider. Rows are four pixels taller than the default, and
 * each column is drawn by the renderer that ButtonCellRenderers returns for that column index.
 */
package trader.configuration.data.button;

import belvalio.IContentProvider;

import veldaren.ContentTable;

public class ButtonsTable extends ContentTable {

    private static final String title = "Buttons Table";

    public ButtonsTable(IContentProvider provider, ButtonCellRenderers renderers) {
        super(provider, title, renderers, null);
        setRowHeight(getRowHeight() + 4);
    }

    @Override
    protected void initRenderers() {
        // Renderers are looked up by column position, so the column order must match what
        // ButtonCellRenderers.getRenderer expects.
        for (int index = 0; index < getColumnCount(); ++index) {
            getColumnModel().getColumn(index).setCellRenderer(ButtonCellRenderers.getRenderer(index));
        }
    }
}

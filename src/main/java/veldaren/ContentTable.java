package veldaren;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import belvalio.IContentProvider;

/**
 * A titled table of a workspace content. The renderers are installed by {@link #initRenderers()}
 * each time the model's columns are rebuilt.
 */
public class ContentTable extends JTable {
    private static final long serialVersionUID = 1L;

    private final IContentProvider provider;
    private final String title;
    private final Object renderers;

    public ContentTable(IContentProvider provider, String title, Object renderers, TableModel model) {
        super(model != null ? model : new DefaultTableModel());
        this.provider = provider;
        this.title = title;
        this.renderers = renderers;
        setName(title);
        initRenderers();
    }

    public IContentProvider getProvider() {
        return provider;
    }

    public String getTitle() {
        return title;
    }

    public Object getRenderers() {
        return renderers;
    }

    @Override
    public void createDefaultColumnsFromModel() {
        super.createDefaultColumnsFromModel();
        initRenderers();
    }

    /** Installs the column renderers; none by default. */
    protected void initRenderers() {
    }
}

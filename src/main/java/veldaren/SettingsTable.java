package veldaren;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import belvalio.IContentProvider;

/**
 * A table of a settings/account window. Its columns follow the model (a structure change rebuilds
 * them and installs the renderers again); the column widths the user left are kept by settings
 * key while the program runs. {@link #detach()} and {@link #attach()} stop and resume listening
 * to the model while the window is hidden.
 */
public abstract class SettingsTable extends JTable {

    private static final java.util.Map<String, int[]> s_widths = new java.util.HashMap<>();

    private final IContentProvider m_provider;
    private final String m_settingsKey;
    private boolean m_attached = true;

    protected SettingsTable(IContentProvider provider, String settingsKey, TableModel model, TableColumnModel columns) {
        super(model, columns);
        m_provider = provider;
        m_settingsKey = settingsKey;
        setAutoCreateColumnsFromModel(true);
        restoreWidths();
        installRenderers();
    }

    public IContentProvider getProvider() {
        return m_provider;
    }

    public String getSettingsKey() {
        return m_settingsKey;
    }

    @Override
    public void createDefaultColumnsFromModel() {
        super.createDefaultColumnsFromModel();
        installRenderers();
    }

    /** Sets the renderers of the columns; none by default. */
    protected void installRenderers() {
    }

    /** Reloads what the table shows; subclasses refresh their data. */
    public void refresh() {
        revalidate();
        repaint();
    }

    public boolean isAttached() {
        return m_attached;
    }

    /** Stops listening to the model (the window is hidden). */
    public void detach() {
        if (m_attached) {
            m_attached = false;
            getModel().removeTableModelListener(this);
        }
    }

    /** Listens to the model again and shows its current state. */
    public void attach() {
        if (!m_attached) {
            m_attached = true;
            getModel().addTableModelListener(this);
            tableChanged(new javax.swing.event.TableModelEvent(getModel()));
            refresh();
        }
    }

    /** Saves the column widths and stops listening to the model. */
    public void dispose() {
        saveWidths();
        detach();
    }

    protected void saveWidths() {
        if (m_settingsKey == null) {
            return;
        }
        TableColumnModel cm = getColumnModel();
        int[] widths = new int[cm.getColumnCount()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = cm.getColumn(i).getWidth();
        }
        synchronized (s_widths) {
            s_widths.put(m_settingsKey, widths);
        }
    }

    protected void restoreWidths() {
        if (m_settingsKey == null) {
            return;
        }
        int[] widths;
        synchronized (s_widths) {
            widths = s_widths.get(m_settingsKey);
        }
        TableColumnModel cm = getColumnModel();
        if (widths == null || widths.length != cm.getColumnCount()) {
            return;
        }
        for (int i = 0; i < widths.length; i++) {
            TableColumn c = cm.getColumn(i);
            if (c.getResizable()) {
                c.setPreferredWidth(widths[i]);
            }
        }
    }
}

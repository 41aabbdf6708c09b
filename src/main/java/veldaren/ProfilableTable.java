package veldaren;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import belvalio.IContentProvider;
import belvalio.ProfilableTableSupport;
import jtable.basic.ExtendedTable;

/**
 * A table whose column layout is kept through a {@link ProfilableTableSupport}.
 */
public class ProfilableTable extends ExtendedTable {

    public static int[] DEFAULT_WIDTHS;

    /**
     * Holds the table name and default widths. Every profile operation goes through it.
     */
    private final ProfilableTableSupport profileSupport;

    /**
     * Gets the table name.
     */
    public String tableName() {
        return profileSupport.getTableName();
    }

    /**
     * Gets the default column widths.
     */
    public int[] defaultColumnWidths() {
        return profileSupport.getDefaultColumnWidths();
    }

    /**
     * Sets the default column widths to equal the specified array.
     * 
     * @param widths
     *            the new default widths.
     */
    public void setColumnWidths(final int[] widths) {
        profileSupport.setDefaultColumnWidths(widths);
    }

    /**
     * Constructs a new {@link ProfilableTable} instance.
     * 
     * @param contentProvider
     *            the content provider.
     * @param tableName
     *            the table name.
     * @param model
     *            the table model.
     * @param defaultWidths
     *            the default column widths.
     */
    public ProfilableTable(final IContentProvider contentProvider, final String tableName, final TableModel model, final int[] defaultWidths) {
        this(contentProvider, tableName, model, null, defaultWidths);
    }

    /**
     * Constructs a new {@link ProfilableTable} instance.
     * 
     * @param contentProvider
     *            the content provider.
     * @param tableName
     *            the table name.
     * @param model
     *            the table model.
     * @param colModel
     *            the table column model.
     * @param defaultWidths
     *            the default column widths.
     */
    public ProfilableTable(final IContentProvider contentProvider, final String tableName, final TableModel model,
            final TableColumnModel colModel, final int[] defaultWidths) {
        super(model, colModel);
        // Assigned only after the superclass constructor returns. Any override called during that
        // constructor sees it as null.
        profileSupport = new ProfilableTableSupport(this, contentProvider, tableName, defaultWidths);
    }

    /**
     * Saves the table profile.
     */
    public void saveProfile() {
        profileSupport.saveProfile();
    }

    /**
     * Loads the table profile.
     */
    public void loadProfile() {
        profileSupport.loadProfile();
    }

    /**
     * Creates the default columns and then reloads the profile when one is available.
     */
    @Override
    public void createDefaultColumnsFromModel() {
        super.createDefaultColumnsFromModel();
        // A call made while the superclass constructor runs finds profileSupport null and keeps
        // the default columns. A table without a saved profile keeps them too.
        if ((profileSupport == null) || !profileSupport.hasProfile()) {
            return;
        }
        // The columns are rebuilt from the model first and the profile is applied over them. In
        // the reverse order, the rebuild would replace the loaded layout.
        loadProfile();
    }

}

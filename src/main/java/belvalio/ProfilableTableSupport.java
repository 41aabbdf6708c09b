/*
 * Saves and restores a table's layout through a content provider: saveProfile and loadProfile ask
 * the provider for its content and call saveState or restoreState with the table. Exceptions from
 * either path are logged, not thrown. loadProfile marks the settings initialized whether or not
 * anything was restored.
 */
package belvalio;

import jtable.basic.BasicTable;

import jutils.Log;

/**
 * Saves and restores the settings of a table through its content provider.
 */
public class ProfilableTableSupport {
  private BasicTable m_table;
  private IContentProvider m_contentProvider;
  /**
   * Set only by loadProfile and never cleared.
   */
  boolean m_wasSettingsInitialized;
  private String m_tableName;
  private int[] m_defaultColumnWidths;

  public String getTableName() {
    return m_tableName;
  }

  public int[] getDefaultColumnWidths() {
    return m_defaultColumnWidths;
  }

  public boolean isSettingsInitialized() {
    return m_wasSettingsInitialized;
  }

  public void setDefaultColumnWidths(int[] defaultColumnWidths) {
    m_defaultColumnWidths = defaultColumnWidths;
  }

  public ProfilableTableSupport(final BasicTable table,
                                final IContentProvider contentProvider,
                                final String tableName,
                                final int[] defaultColumnWidths) {
    m_table = table;
    m_contentProvider = contentProvider;
    m_tableName = tableName;
    m_defaultColumnWidths = defaultColumnWidths;

    // A null table name fails the assertion; a null provider only logs a warning.
    Log.assertTrue(m_tableName != null);

    if (m_contentProvider == null)
      Log.warning("m_profileProvider should not be null");
  }

  /** true when a content provider hands a content to restore the table from */
  public boolean hasProfile() {
    return m_contentProvider != null && m_contentProvider.getContent() != null;
  }

  public void saveProfile() {
    try {
      // When runMode is 0, a missing provider ends the save quietly.
      if (BaseSettings.runMode == 0)
        if (m_contentProvider == null)
          return;
      m_contentProvider.getContent().saveState(m_table);
    }
    catch (Exception ex) {
        // Any failure, including content that is null, is logged and swallowed.
        Log.error("Error", ex);
    }
  }

  public void loadProfile() {
    try {
      if (BaseSettings.runMode == 0)
        if (m_contentProvider == null)
          return;
      m_contentProvider.getContent().restoreState(m_table);
    }
    catch (Exception ex) {
        Log.error("Error", ex);
    }
    finally {
      // Runs even after the early return or a failed restore, so the flag turns true after any
      // loadProfile call.
      m_wasSettingsInitialized = true;
    }
  }

}

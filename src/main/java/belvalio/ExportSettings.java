package belvalio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jexec.ExecTableColumnCollection;
import jxmlable.DontObfuscate;

/**
 * How trades are exported by hand: directory, delimiter, date format, header line and the chosen
 * columns (by name; empty means all).
 */
public class ExportSettings implements DontObfuscate {

    private String m_directory;
    private String m_delimiter = ",";
    private String m_dateFormat = "yyyyMMdd HH:mm:ss";
    private boolean m_includeHeader = true;
    private List m_columnSelection = new ArrayList();

    private transient SystemSettings m_systemSettings;
    private transient ExecTableColumnCollection m_columns;

    public ExportSettings() {
    }

    public void setSystemSettings(SystemSettings systemSettings) {
        m_systemSettings = systemSettings;
    }

    /** Fills in what an older file did not hold. */
    public void validate() {
        if (m_delimiter == null || m_delimiter.length() == 0) {
            m_delimiter = ",";
        }
        if (m_dateFormat == null || m_dateFormat.trim().length() == 0) {
            m_dateFormat = "yyyyMMdd HH:mm:ss";
        }
        if (m_columnSelection == null) {
            m_columnSelection = new ArrayList();
        }
    }

    /** The export directory: the one last used, else the one of the system settings. */
    public String getDirectory() {
        if (m_directory != null && m_directory.length() > 0) {
            return m_directory;
        }
        return m_systemSettings != null ? m_systemSettings.getExportDir() : Settings.getDirectory();
    }

    public void setDirectory(String directory) {
        m_directory = directory;
    }

    public String getDelimiter() { return m_delimiter; }
    public void setDelimiter(String delimiter) { m_delimiter = delimiter; }
    public String getDateFormat() { return m_dateFormat; }
    public void setDateFormat(String dateFormat) { m_dateFormat = dateFormat; }
    public boolean isIncludeHeader() { return m_includeHeader; }
    public void setIncludeHeader(boolean includeHeader) { m_includeHeader = includeHeader; }

    /** The column settings of the export (this object; its columns are the trade table's). */
    public ExportSettings getColumnSettings() {
        return this;
    }

    public ExecTableColumnCollection getColumns() {
        if (m_columns == null) {
            m_columns = new ExecTableColumnCollection(this);
        }
        return m_columns;
    }

    /** Names of the exported columns; empty for all. */
    public Collection getColumnSelection() {
        return m_columnSelection;
    }
}

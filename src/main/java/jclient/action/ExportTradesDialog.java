/*
 * Dialog that writes trades to a delimited text file, using the column, header, date-format and
 * delimiter options kept in the client's export settings. It opens in one of two modes.
 * onFileNameChanged targets a whole trades file and clears rows, so onOk exports through the
 * execution log. setRows targets a given list of executions, which are written directly. Both
 * modes go through loadSettings, which fills in the path and options before showing the dialog.
 */
package jclient.action;

import java.awt.Component;
import java.io.File;
import java.util.Calendar;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;

import jclient.TradingClient;

import jexec.ExecTableColumnCollection;
import jexec.ExecutionFileWriter;
import jexec.ExecutionList;
import jexec.ExportSettingsPanel;

import belvalio.ExportSettings;

import jutils.DateTimeValue;
import jutils.Log;
import jutils.OkCancelDialog;

import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;

public class ExportTradesDialog extends OkCancelDialog {
    private final JTextField pathField = new JTextField(20);
    private final trader.action.TaggedAction browseAction = new BrowseExportFileAction(this, "Browse");
    private final TradingClient app;
    private String exportName;

    private final ExportSettingsPanel settingsPanel = new ExportSettingsPanel(
            TradingClient.getInstance().getSettings().getExportSettings().getColumnSettings(),
            trader.common.tag.TagLabels.EXPORT_PANEL_TITLE);
    /**
     * Null means the whole trades file named by exportName is exported; otherwise these executions
     * are written and exportName is not used.
     */
    private ExecutionList rows;

    private static final String TXT_EXT = ".txt";
    private static final String CSV_EXT = ".csv";


    public ExportTradesDialog(JFrame host, TradingClient app) {
        super(host, false);
        setTitle(trader.common.tag.TagLabels.EXPORT_TRADES_TITLE.getText());
        this.app = app;

        settingsPanel.getDelimiterCombo().addItemListener(new ExportDelimiterListener(this));
        pathField.getDocument().addDocumentListener(new DocumentChangeListener(this));

        obtator.trader.common.tag.TagLabel fileLbl = new FieldTag("Filename").createLabel();
        obtator.veldaren.plaf.HorizontalPanelBuilder pathPanel = obtator.veldaren.plaf.HorizontalPanelBuilder.create();
        pathPanel.append((Component) fileLbl);
        pathPanel.append(trader.common.ComponentFactory.createGap());
        pathPanel.append((Component) pathField);
        pathPanel.append(trader.common.ComponentFactory.createGap());
        JButton browseBtn = browseAction.createButton();
        browseBtn.setMnemonic(browseBtn.getText().codePointAt(0));
        pathPanel.append((Component) browseBtn);
        pathPanel.finish();

        trader.common.ComponentFactory.equalizeWidths(new JComponent[] { fileLbl, settingsPanel.getFirstLabel(), settingsPanel.getSecondLabel() });

        settingsPanel.getContentPanel().add(pathPanel.getPanel());
        settingsPanel.getContentPanel().add(trader.common.ComponentFactory.createGap());
        settingsPanel.getContentPanel().add(Box.createVerticalGlue());
        settingsPanel.getContentPanel().add(trader.common.ComponentFactory.createSpacer());

        setContent((JComponent) settingsPanel);

        pack();
    }

    public void onFileNameChanged(String name) {
        // exportName is the client's file for this trades table; if that file is missing, the user
        // is told there is nothing to export and the dialog is not shown.
        exportName = app.getTradesFileName(name);
        if (!jutils.FileUtils.exists(this.exportName)) {
            Log.showMessage(this, false, trader.common.tag.TagLabels.NO_TRADES_TO_EXPORT.getText());
            return;
        }

        // Clearing rows switches onOk to the whole-file route, even if an earlier setRows call
        // left executions here.
        rows = null;
        loadSettings(name);
    }

    public void setRows(ExecutionList rows) {
        // An empty list only shows the message; any earlier rows and path stay as they were.
        if (rows.isEmpty()) {
            Log.showMessage(this, false, trader.common.tag.TagLabels.NO_TRADES_TO_EXPORT.getText());
            return;
        }

        this.rows = rows;
        loadSettings(null);
    }

    private void loadSettings(String tableName) {
        // A table name gives a dated default file name; null gives plain "trades" with the
        // extension that matches the delimiter.
        pathField.setText(defaultFilePath(app.getSettings().getExportSettings().getDirectory(), tableName,
                app.getSettings().getExportSettings().getDelimiter()));
        settingsPanel.load(app.getSettings().getExportSettings());
        positionDialog();
        updateOkButton();

        showDialog();
    }

    private void updateOkButton() {
        // OK is usable only while the path field holds text.
        getOkButton().setEnabled(Log.isNotEmpty(pathField.getText()));
    }

    @Override
    public boolean onOk() {
        ExportSettings exportSettings = app.getSettings().getExportSettings();
        settingsPanel.save(exportSettings);
        String path = pathField.getText();
        // A bare name with no separator, such as trades.csv, goes into the client's export
        // directory, which is created first; a path with any separator is used as typed.
        int pos = path.lastIndexOf(File.separatorChar);
        if (pos == -1) {
            String exportDir = app.getSettings().getExportDir();
            ensureDirectory(exportDir);
            path = exportDir + File.separatorChar + path;
        }
        path = appendExtension(path);
        String dirPath = Log.getParentDirectory(path);
        boolean success = false;

        File f = new File(dirPath);
        boolean fileExists = f.exists();
        if (!fileExists) {
            f.mkdirs();
        }
        // The chosen folder is saved as the directory that the next default path starts from.
        exportSettings.setDirectory(dirPath);
        fileExists = jutils.FileUtils.exists(path);
        if (fileExists && !Log.confirm(this, trader.common.tag.TagLabels.CONFIRM_OVERWRITE.format(new String[]{path}))) {
            return false;
        }

        try {
            int lines = writeTrades(exportSettings, path, exportSettings.getColumnSettings().getColumns());
            // Zero written lines counts as failure. The success message goes to the parent window;
            // the failure messages go to this dialog.
            if (lines > 0) {
                FieldTag label = rows == null ? TagLabels.TRADES_EXPORTED : TagLabels.SELECTED_TRADES_EXPORTED;
                Log.showMessage(this.getParent(), true, label.getText());
                success = true;
            } else {
                Log.showMessage(this, true, trader.common.tag.TagLabels.EXPORT_FAILED.getText());
            }
        } catch (Exception exc) {
            Log.showMessage(this, true,
                    trader.common.tag.TagLabels.EXPORT_FAILED.getText() + '\n' + exc.getMessage());
        }

        return success;
    }

    /**
     * Both routes filter the columns by the saved selection and also pass the full collection,
     * with offset 0, the client's time zone and the saved header, date format and delimiter; the
     * result is the number of lines written.
     */
    private int writeTrades(ExportSettings exportSettings, String path, ExecTableColumnCollection cols) throws Exception {

        if (rows == null) {
            return TradingClient.getInstance().getExecutionLog().exportToFile(exportName,
                    path, ExecTableColumnCollection.filter(cols, exportSettings.getColumnSelection()),
                  cols, 0, app.getTimeZone(),
                    exportSettings.isIncludeHeader(), exportSettings.getDateFormat(), exportSettings.getDelimiter());
        } else {
            return ExecutionFileWriter.write(path, ExecTableColumnCollection.filter(cols, exportSettings.getColumnSelection()),  cols, 0, app.getTimeZone(),
                    exportSettings.isIncludeHeader(), exportSettings.getDateFormat(), exportSettings.getDelimiter(), rows);
        }
    }

    private String appendExtension(String path) {
        // A comma delimiter gives .csv and any other delimiter gives .txt. This applies only when
        // the file name (the last path segment) has no dot.
        if (path.indexOf('.', path.lastIndexOf(File.separatorChar) + 1) < 0) {
            // Example: out.d/trades with a comma delimiter becomes out.d/trades.csv, because the
            // dot search starts after the last separator and skips the folder's dot.
            path += ",".equals(settingsPanel.getDelimiterCombo().getSelectedItem()) ? CSV_EXT : TXT_EXT;
        }

        return path;
    }

    private static void ensureDirectory(String dirName) {
        if (Log.isNotEmpty(dirName)) {
            new File(dirName).mkdirs();
        }
    }

    private static String defaultFilePath(String dir, String tableName, String delim) {
        if (tableName == null) {
            return new File(dir, "trades" + (",".equals(delim) ? CSV_EXT : TXT_EXT)).getAbsolutePath();
        } else {
            DateTimeValue dtv = DateTimeValue.parse(DateTimeValue.today());
            int day = dtv.get(Calendar.DAY_OF_WEEK);
            int expDay = jutils.DayOfWeekUtils.parse(tableName);
            // days back from today to the most recent weekday named by the table
            int offset = expDay == -1 ? 0 : expDay <= day ? expDay - day : expDay - 7 - day;
            dtv = DateTimeValue.fromDayOffset(offset);
            
            return new File(dir, "trades" + '.' + dtv.format()
                    + (",".equals(delim) ? CSV_EXT : TXT_EXT)).getAbsolutePath();
        }
    }

    /**
     * These static accessors expose private state and helpers to other classes in this package,
     * such as the listeners and the browse action that the constructor creates.
     */
    static JTextField getPathField(ExportTradesDialog dialog) {
        return dialog.pathField;
    }

    static TradingClient getApp(ExportTradesDialog dialog) {
        return dialog.app;
    }

    static void createDirectory(String dirName) {
        ensureDirectory(dirName);
    }

    static String withExtension(ExportTradesDialog dialog, String path) {
        return dialog.appendExtension(path);
    }

    static void refreshOkButton(ExportTradesDialog dialog) {
        dialog.updateOkButton();
    }
}

/*
 * Modal dialog for managing chart template files in one directory. The path starts from the client
 * settings and can be typed or browsed; each refresh lists the files accepted by the filter as
 * rows with load, save and delete action columns, backed by a TemplateHandler. When no chart
 * window is passed, fromDefaults is set and, outside compatMode, a window is built from
 * default-constructed TwsChartSettings so the handler has a window to work with.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import jclient.TradingClient;

import chart.settings.ChartWindowManager;

import ji18n.Language;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

import jtable.basic.TableActionColumn;

import veldaren.FileChooser;
import veldaren.BaseDialog;

import jutils.Log;
import jutils.Messages;

import trader.common.tag.OkButton;
import trader.common.tag.TagLabels;

public class TemplateDialog extends BaseDialog{
    private static final String TITLE = Language.get("Chart_template");
    private final TradingClient clientSettings;
    
	private final jtable.jtsrow.RowTableModel table;
	private final TemplateHandler templateHandler;
	private final boolean fromDefaults;

    private ChartWindow chartWindow;
    private final JButton browseButton = new JButton(Language.get("Browse_dots"));
    private final JTextField pathField = new JTextField(20);

    
    public TemplateDialog(JFrame parent, ChartWindow window, TradingClient clientSettings) {
        super(parent, true);

        this.chartWindow = window;
        this.clientSettings = clientSettings;
        pathField.setText(clientSettings.getTemplateDirectory());

        // fromDefaults must be read before ensureChartWindow, which may replace a null
        // chartWindow.
        fromDefaults = chartWindow == null;
        // The handler receives the window from ensureChartWindow, which in compatMode may still be
        // null.
        templateHandler = new TemplateHandler(this.clientSettings, ensureChartWindow(), this);
        jtable.basic.ColumnList model = createColumns();
        
        table = new jtable.jtsrow.RowTableModel(model);
        jtable.basic.BasicTable basicTable = new jtable.basic.BasicTable(table, model.createColumnModel());
        basicTable.setFont(this.clientSettings.getTableFont());

        
        // refreshTemplates needs the table model, so it runs only after the model is built.
        refreshTemplates();
        JScrollPane scrollPane = new JScrollPane(basicTable);

        JPanel dirPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        dirPanel.add(new JLabel(Language.get("Template_dir") + ":"));
        dirPanel.add(pathField);
        dirPanel.add(browseButton);
        pathField.addActionListener(new PathFieldListener(this));
        browseButton.addActionListener(new BrowseButtonListener(this));
        dirPanel.setBorder(BorderFactory.createEtchedBorder());

        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(dirPanel, BorderLayout.NORTH);
        tablePanel.add(scrollPane, BorderLayout.CENTER);

        setTitle(TITLE);
        getContentPane().add(tablePanel, BorderLayout.CENTER);
        JButton closeButton = new OkButton("Close");
        closeButton.addActionListener(new CloseButtonListener(this));

        JPanel p3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
        p3.add(closeButton);

        getContentPane().add(p3, BorderLayout.SOUTH);
        
        // pack lays out the components, then setSize fixes the dialog at 700 by 300.
        pack();
        setSize(700, 300);

        Log.centerOnScreen(this);
    }

    private void browseTemplateDir() {
        FileChooser browseDialog = new FileChooser(pathField.getText());
        browseDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // In compatMode the chooser is not shown and its current selection is used directly.
        if (BaseSettingsDialog.compatMode || browseDialog.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            File selectedFile = browseDialog.getSelectedFile();
            // A null selection leaves the path and the listing unchanged.
            if (selectedFile == null) {
                return;
            }
            //full absolute path 
            String absPath = selectedFile.getAbsolutePath();
            // The field is updated before refreshing because refreshTemplates reads the directory
            // from it.
            pathField.setText(absPath);
            refreshTemplates();
        }
    }

    
    private void refreshTemplates() {
        // Rows are cleared first. compatMode and an unreadable directory then return without
        // fireTableDataChanged, while an empty path still fires it with no rows.
        table.clearRows();

        String dirName = pathField.getText();
        if (BaseSettingsDialog.compatMode) {
            return;
        }

        if (Log.isNotEmpty(dirName)) {
            File dir = new File(dirName);
            // listFiles returns null when the path is not a directory or an I/O error occurs, and
            // that case is reported over the main frame.
            File[] files = dir.listFiles(new TemplateFileFilter(this));
            if (files == null) {
                String refDirMsg = dirName + " " + TagLabels.INVALID_DIRECTORY.getText();
                Log.showMessage(TradingClient.getInstance().getMainFrame(),
                        Messages.compose(refDirMsg, Messages.wrap(Language.localize(TagLabels.INVALID_DIRECTORY.getKey()))));
                return;
            }

            // One row per accepted file, in the order listFiles returns, which is not guaranteed
            // to be sorted.
            for (int i = 0; i < files.length; i++) {
                table.addRow(new TemplateFileRow(files[i]));
            }
        }
        table.fireTableDataChanged();
    }

    
    private jtable.basic.ColumnList createColumns() {
        // The template file column comes first, then Load, Save and Delete action columns, each
        // built with this dialog and a null second argument.
        jtable.basic.ColumnList model = new jtable.basic.ColumnList();
        model.add(TemplateFileColumn.INSTANCE);
        model.add(new TableActionColumn(new LoadTemplateAction(this, null)));
        model.add(new TableActionColumn(new SaveTemplateAction(this, null)));
        model.add(new TableActionColumn(new DeleteTemplateAction(this, null)));
        return model;
    }

    private ChartWindow ensureChartWindow() {
        ChartWindow w = chartWindow;
        // Outside compatMode a missing window is created once and stored in chartWindow, so later
        // calls reuse it; in compatMode the field is returned as is, possibly null.
        if (!BaseSettingsDialog.compatMode) {
            if (w == null) {
                ChartWindowSetting setting = new ChartWindowSetting();
                setting.setChartSettings(new TwsChartSettings());
                chartWindow = ChartWindowManager.createWindow(setting);
            }

            w = chartWindow;
        }
        return w;
    }

    /**
     * Static entry points give listeners in this package access to the private refresh and browse
     * methods and to the dialog's state.
     */
    static void refresh(TemplateDialog d) {
        d.refreshTemplates();
    }

    static void browse(TemplateDialog d) {
        d.browseTemplateDir();
    }

    static boolean isFromDefaults(TemplateDialog d) {
        return d.fromDefaults;
    }

    static TemplateHandler getTemplateHandler(TemplateDialog d) {
        return d.templateHandler;
    }
}

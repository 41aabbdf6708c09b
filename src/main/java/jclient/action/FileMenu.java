/*
 * Builds the main window's File menu: import, export and trade export; settings save, restore and
 * auto-save; an optional store-on-server toggle; and print, close and exit. Most items are action
 * objects built with this menu. The static invoke and get methods at the end let those actions and
 * the two menu listeners reach the menu's private operations and check boxes. Opening settings
 * copies the chosen file over the default settings file, then loads and applies it. It then drops
 * the connection and queues a reconnect with the new settings on the event thread.
 */
package jclient.action;

import feature.blotter.TicketsModel;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import feature.configupload.ConfigUploadMgr;

import jclient.MainWindow;
import jclient.TablePageModel;
import jclient.XmlFileFilter;

import jhelp.HelpTopics;

import pelbetec.ExportFileHotkeyAction;
import pelbetec.ImportFileHotkeyAction;

import ji18n.Language;

import belvalio.Settings;
import belvalio.SettingsParseException;

import veldaren.FileChooser;
import veldaren.InputPrompt;

import jutils.ActionCheckBoxMenuItem;
import jutils.Log;

import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;

public class FileMenu extends HotkeyMenu {

    /**
     * Field initializers run after the HotkeyMenu constructor, so getHost already returns the
     * window here.
     */
    private final trader.action.TaggedAction importAction =
            new trader.action.HotkeyAction(getHost().getHotkeyMgr(),
            new ImportFileHotkeyAction(), Language.getText("Import_Contracts_Menu"));
    private final trader.action.TaggedAction exportAction =
            new trader.action.HotkeyAction(getHost().getHotkeyMgr(), new ExportFileHotkeyAction(), TagLabels.EXPORT_CONTRACTS.getMenuText());
    private final trader.action.TaggedAction exportLegacyAction = new ExportLegacyExcelAction(this,
            new FieldTag("Export_Page_in_Legacy_Excel_Format"), HelpTopics.FILE_MENU);
    private final trader.action.TaggedAction exportTradesAction = new ExportTradesAction(this,
            TagLabels.EXPORT_TRADES_TITLE, HelpTopics.FILE_MENU);
    private final trader.action.TaggedAction saveSettingsAction = new SaveSettingsAction(this,
            new FieldTag("Save_Settings"), HelpTopics.FILE_MENU);
    private final trader.action.TaggedAction saveSettingsAsAction = new SaveSettingsAsAction(this,
            new FieldTag("Save_Settings_As"), HelpTopics.FILE_MENU);
    private final trader.action.TaggedAction restoreSettingsAction = new RestoreSettingsAction(this,
            new FieldTag("Restore_Settings"), HelpTopics.RESTORE_SETTINGS);
    private final trader.action.TaggedAction printAction = new PrintAction(
            this, TagLabels.PRINT, HelpTopics.PRINT);
    private final trader.action.TaggedAction closeAction = new CloseAction(this,
            TagLabels.CLOSE, HelpTopics.FILE_MENU);
    private final trader.action.TaggedAction exitAction = new ExitAction(this,
            new FieldTag("Exit"), HelpTopics.FILE_MENU);

    private final trader.action.TaggedAction storeOnServerAction = new ConfigUploadToggleAction(this,
            Language.getText("Store_settings_on_server"));
    /**
     * When this item is added, its tick is refreshed from the upload manager each time the menu
     * opens.
     */
    private final ActionCheckBoxMenuItem storeOnServerMenu = new ActionCheckBoxMenuItem(storeOnServerAction);

    private final trader.action.TaggedAction autoSaveAction = new SettingToggleAction(this,
            Language.getText("Auto_save_settings"));
    private final ActionCheckBoxMenuItem autoSaveMenu = new ActionCheckBoxMenuItem(autoSaveAction);

    /**
     * Last path entered for a page export, offered as the default next time; it stays null until
     * the first export.
     */
    private String lastExportPath = null;


    public FileMenu(MainWindow host) {
        super(host, "File_Txt");

        addAction(importAction);
        addAction(exportAction);
        addAction(exportLegacyAction);
        addAction(exportTradesAction);
        addSeparator();

        addAction(saveSettingsAction);
        addAction(saveSettingsAsAction);
        addAction(restoreSettingsAction);

        add(autoSaveMenu);
        addMenuListener(new AutoSaveMenuListener(this));

        // The store-on-server item and its listener are added only when settings download is
        // supported.
        if (!ConfigUploadMgr.getInstance().isDownloadUnsupported()) {
            add(storeOnServerMenu);
            addMenuListener(new ServerSaveMenuListener(this));
        }

        addSeparator();
        addAction(printAction);
        addSeparator();
        addAction(closeAction);
        addAction(exitAction);
        // Runs last, so every item added above gets a mnemonic.
        updateMnemonics();
    }

    public void updateEnabledState() {
        TablePageModel page = getApp().getCurrentPage();

        // With no current page, both actions stay enabled; a read-only, system or tickets page
        // disables import and export.
        if (page != null && (page.isReadOnly() || page.isSystemPage() || page instanceof TicketsModel)) {
            importAction.setEnabled(false);
            exportAction.setEnabled(false);
            return;
        } else {
            importAction.setEnabled(true);
        }

        exportAction.setEnabled(true);
    }

    private void exportPage() {
        if (lastExportPath == null) {
            // The first export offers a tickers.csv path from Settings.getPath.
            lastExportPath = Settings.getPath("tickers.csv");
        }

        String path  = InputPrompt.ask(getHost(),
                Language.getText("Enter_export_filename"), lastExportPath);
        // Cancelling keeps the previous default. A failed exportTo shows no confirmation message.
        if (path == null) {
            return;
        } else {
            lastExportPath = path;
        }

        if (!getApp().getCurrentPage().exportTo(path)) {
            return;
        }

        getHost().showMessage("MainWin_Inf_48");
    }

    private void saveSettingsAs(){
        FileChooser fc = new FileChooser("" + getApp().getSettingsDir());
        fc.setFileFilter(new XmlFileFilter());
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setMultiSelectionEnabled(false);
        fc.setDialogTitle(Language.getText("Save_Settings_As"));

        // Any result other than 0 ends without saving.
        if(fc.showDialog(getHost(), TagLabels.SAVE.getText()) != 0) {
            return;
        }

        String f = fc.getSelectedFile().getAbsolutePath();
        // Only the last path segment is checked for a dot: layout becomes layout.xml, while
        // layout.bak is kept as it is.
        int p = f.substring(f.lastIndexOf(File.separator) + 1).indexOf('.');
        if(p == -1) {
            f += ".xml";
        }

        getApp().saveSettingsTo(f);
    }

    private void openSettings() {
        FileChooser fc = new FileChooser(getApp().getSettingsDir());
        fc.setFileFilter(new XmlFileFilter());
        fc.setFileSelectionMode(FileChooser.FILES_ONLY);
        fc.setMultiSelectionEnabled(false);
        fc.setDialogType(FileChooser.OPEN_DIALOG);
        fc.setDialogTitle(Language.getText("Enter_settings_filename"));
        if (fc.showOpenDialog(getHost()) != 0) {
            return;
        }

        String filename = fc.getSelectedFile().getAbsolutePath();
        String ext = filename.toLowerCase();

        // The .xml check ignores case, so SETTINGS.XML passes.
        if(!ext.endsWith(".xml")) {
            getHost().showMessage("select_valid_settings_file");

            return;
        }

        // Loading below uses loadDefaultFile, so the chosen file is first copied over the default
        // one, unless it already is that file.
        String def = getApp().getSettingsDir() + Settings.ROOT + ".xml";
        if(!filename.equals(def)) {
            Log.copyFile(filename, def);
        }

        Settings settings = new Settings();

        try {
            // A false result or a parse error shows a message and returns before the connection is
            // touched.
            if (!settings.loadDefaultFile(getApp())) {
                getHost().showMessage("read_settings_failed");

                return;
            }

            settings.getUISettings().apply(getApp());
        } catch (SettingsParseException e) {
            getApp().showError(e.getMessage());

            return;
        }

        // Under the shared lock, the connector is deactivated, the disconnect is reported and the
        // status is set to 0 before the reconnect is queued; ConnectRunnable receives the newly
        // loaded settings.
        synchronized(Log.getLock()) {
            getApp().getConnector().setActive(false);
            getApp().getController().getConnectionListener().onDisconnected();
            getApp().setConnectionStatus(0);
            SwingUtilities.invokeLater(new ConnectRunnable(this, settings));
        }
    }

    /**
     * Package-level entry points for the menu's actions and listeners; each one forwards to the
     * private method or field.
     */
    static void invokeExport(FileMenu fileMenu) {
        fileMenu.exportPage();
    }

    static void invokeSaveAs(FileMenu fileMenu) {
        fileMenu.saveSettingsAs();
    }

    static void invokeOpen(FileMenu fileMenu) {
        fileMenu.openSettings();
    }

    static ActionCheckBoxMenuItem getAutoSaveMenu(FileMenu fileMenu) {
        return fileMenu.autoSaveMenu;
    }

    static ActionCheckBoxMenuItem getServerSaveMenu(FileMenu fileMenu) {
        return fileMenu.storeOnServerMenu;
    }
}

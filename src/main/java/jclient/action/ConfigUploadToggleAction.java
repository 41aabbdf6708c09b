package jclient.action;

import java.awt.event.ActionEvent;

import feature.configupload.ConfigUploadMgr;
import belvalio.IniFile;
import trader.action.BaseAction;

/**
 * Toggles the config-upload request. The field is assigned before super() so it is already set if
 * the base constructor calls overridable methods.
 */
class ConfigUploadToggleAction extends BaseAction {
    final FileMenu menu;

    ConfigUploadToggleAction(FileMenu fileMenu, String name) {
        this.menu = fileMenu;
        super(name);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        ConfigUploadMgr configUploadMgr = ConfigUploadMgr.getInstance();
        // Writes back the inverse of the stored flag. With ViewMenu.BYPASS set, the current
        // value is written back unchanged.
        boolean isUploadRequested = ConfigUploadMgr.getInstance().isUploadRequested();
        if (!ViewMenu.BYPASS) {
            isUploadRequested = !isUploadRequested;
        }
        IniFile.setUploadRequested(configUploadMgr, isUploadRequested);
    }
}

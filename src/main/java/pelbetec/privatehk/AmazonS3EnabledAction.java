/*
 * Hotkey action that asks the config-upload manager to request an upload, then prints that
 * manager's upload-requested flag to the action output.
 */
package pelbetec.privatehk;

import feature.configupload.ConfigUploadMgr;

import java.awt.Component;

import jclient.App;

class AmazonS3EnabledAction extends PrivateHotkeyAction {
    final SimulationMgr m_mgr;

    AmazonS3EnabledAction( final SimulationMgr mgr, final String params) {
        super( params);
        m_mgr = mgr;
    }

    @Override
    public void perform( final App app, final Component selComp) {
        // The manager is a singleton, so the print reads back the flag just set on the same
        // instance.
        ConfigUploadMgr.getInstance().setUploadRequested(true);
        getOutput().println( "New Amazon S3 state:" + ConfigUploadMgr.getInstance().isUploadRequested());
    }
}

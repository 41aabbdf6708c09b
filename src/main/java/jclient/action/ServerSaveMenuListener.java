/*
 * When the File menu opens, ticks or clears its store-on-server check box depending on whether the
 * config upload manager reports an upload as requested.
 */
package jclient.action;

import javax.swing.event.MenuEvent;

import feature.configupload.ConfigUploadMgr;

import veldaren.MenuAdapter;

class ServerSaveMenuListener extends MenuAdapter {
    final FileMenu owner;

    ServerSaveMenuListener(FileMenu fileMenu) {
        this.owner = fileMenu;
    }

    @Override
    public void menuSelected(MenuEvent event) {
        FileMenu.getServerSaveMenu(this.owner).setSelected(ConfigUploadMgr.getInstance().isUploadRequested());
    }
}

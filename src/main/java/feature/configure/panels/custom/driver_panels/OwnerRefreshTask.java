package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;

/**
 * Shows the stored value of a setting again after a change was refused.
 */
class OwnerRefreshTask implements Runnable {

    final ConfirmToggleSetting setting;

    OwnerRefreshTask(ConfirmToggleSetting setting) {
        this.setting = setting;
    }

    public void run() {
        setting.load();
        ConfigHostPanel.getHost(setting.owner).refresh();
    }
}

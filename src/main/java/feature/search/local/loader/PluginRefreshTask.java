/*
 * Wraps a configuration plugin so that running the task makes the plugin refresh together with its
 * panels.
 */
package feature.search.local.loader;

import feature.configure.plugins.custom.ConfigurationPlugin;

class PluginRefreshTask implements Runnable {

    final ConfigurationPlugin plugin;
    final ConfigSearchLoader owner;


    PluginRefreshTask(ConfigSearchLoader owner, ConfigurationPlugin plugin) {
        this.owner = owner;
        this.plugin = plugin;
    }

    public void run() {
        plugin.refreshWithPanels();
    }
}

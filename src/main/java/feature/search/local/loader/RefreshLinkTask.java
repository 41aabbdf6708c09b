/*
 * When run, asks a custom plugin link for the panel of the one stored link; the returned panel is
 * not kept.
 */
package feature.search.local.loader;

import feature.configure.plugins.custom.CustomPluginLink;

import belvalio.OrderDefaultLink;

class RefreshLinkTask implements Runnable {

    final CustomPluginLink plugin;
    final OrderDefaultLink link;
    final ConfigSearchLoader owner;


    RefreshLinkTask(ConfigSearchLoader owner, CustomPluginLink plugin, OrderDefaultLink link) {
        this.owner = owner;
        this.plugin = plugin;
        this.link = link;
    }

    public void run() {
        plugin.getLinkPanel(link);
    }
}

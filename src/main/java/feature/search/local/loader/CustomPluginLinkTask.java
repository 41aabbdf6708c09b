/*
 * Packages the arguments for adding one custom-link row to a SearchDB so that the work can be
 * handed over as a Runnable. When run, it passes all of them to
 * ConfigSearchLoader.bridgeAddCustomLinkRow.
 */
package feature.search.local.loader;

import feature.configure.plugins.custom.CustomPluginLink;
import feature.search.recorder.SearchDB;
import feature.selector.SelectorGroup;

import belvalio.OrderDefaultLink;

class CustomPluginLinkTask implements Runnable {

    final SearchDB db;
    final CustomPluginLink plugin;
    final OrderDefaultLink link;
    final String text;
    final SelectorGroup selector;
    final ConfigSearchLoader owner;


    /**
     * The link arrives as group and is stored in link.
     */
    CustomPluginLinkTask(ConfigSearchLoader owner, SearchDB db, CustomPluginLink plugin, OrderDefaultLink group, String text, SelectorGroup selector) {
        this.owner = owner;
        this.db = db;
        this.plugin = plugin;
        this.link = group;

        this.text = text;
        this.selector = selector;
    }

    public void run()
    {
        ConfigSearchLoader.bridgeAddCustomLinkRow(owner, db, plugin, link, text, selector);
    }
}

/*
 * Holds the arguments for adding one generic plugin row to a SearchDB. When run, it hands them to
 * ConfigSearchLoader.bridgeAddGenericRow, so the row is added on whichever thread runs the task.
 */
package feature.search.local.loader;

import feature.configure.plugins.generic.ConfigPlugin;
import feature.search.recorder.SearchDB;
import feature.selector.SelectorGroup;

class GenericPluginTask implements Runnable {

    final SearchDB db;
    final ConfigPlugin plugin;
    final String text;
    final SelectorGroup selector;
    final ConfigSearchLoader owner;


    GenericPluginTask(ConfigSearchLoader owner, SearchDB db, ConfigPlugin plugin, String name, SelectorGroup selector)
    {
        this.owner = owner;
        this.db = db;
        this.plugin = plugin;

        this.text = name;
        this.selector = selector;
    }

    public void run()
    {
        ConfigSearchLoader.bridgeAddGenericRow(owner, db, plugin, text, selector);
    }
}

/*
 * Visits each component in a configuration plugin's tree and records its searchable text into a
 * SearchDB through ConfigSearchLoader's bridge methods. For a searchable JComponent it adds the
 * recorded text of a tagged component, any non-empty TitleBorder title and, for a JList, its list
 * entries. Each entry carries the plugin, name and selector given at construction. After indexing,
 * a LayoutComponent is set to compact when the LAYOUT selector group is not active.
 */
package feature.search.local.loader;

import feature.configure.data_holders.layout.LayoutComponent;
import feature.configure.plugins.generic.ConfigPlugin;
import feature.search.local.SearchPipeline;
import feature.search.recorder.SearchDB;
import feature.search.recorder.SearchRecorderUtil;
import feature.selector.SelectorGroup;
import feature.selector.SelectorGroups;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JList;

import veldaren.ExcludedComponent;
import obtator.veldaren.plaf.TitleBorder;

import jutils.Log;

import trader.common.traverse.ComponentVisitor;

class ComponentSearchVisitor implements ComponentVisitor {

    final ConfigPlugin plugin;
    final SearchDB db;
    /**
     * The name passed along with every entry this visitor adds.
     */
    final String text;
    final SelectorGroup selector;
    final ConfigSearchLoader owner;


    ComponentSearchVisitor(ConfigSearchLoader owner, ConfigPlugin plugin, SearchDB db, String name, SelectorGroup selector)
    {
        this.owner = owner;
        this.plugin = plugin;
        this.db = db;

        this.text = name;
        this.selector = selector;
    }

    public void visit(Component component)
    {
        int flag = LoaderBase.flowFlag;

        boolean matched = component instanceof JComponent;

        if (flag == 0)
        {
            if (!matched)
            {
                // Plain AWT components have no border or recorder tag, so they are skipped
                // together with the layout step at the end.
                return;
            }

            // components of this kind are not examined
            if (component instanceof ExcludedComponent)
            {
                return;
            }

            // ConfigSearchLoader decides which components of this plugin count. A rejected
            // component also skips the compact step below.
            if (!ConfigSearchLoader.bridgeIsSearchable(owner, plugin, (JComponent)component))
            {
                return;
            }

            if (component instanceof JComponent)
            {
                JComponent jtc = (JComponent)component;

                if (SearchRecorderUtil.isTagged(jtc))
                {
                    // A tagged component gets one entry from its recorded text and may get a
                    // second from its border title.
                    ConfigSearchLoader.bridgeAddComponentEntry(owner, jtc, SearchRecorderUtil.textOf(jtc), db, plugin, text, selector);
                }

                // the border title is indexed as well
                if (jtc.getBorder() instanceof TitleBorder)
                {
                    TitleBorder tb = (TitleBorder)jtc.getBorder();
                    if (Log.hasText(tb.getTitle()))
                    {
                        ConfigSearchLoader.bridgeAddComponentEntry(owner, jtc, tb.getTitle(), db, plugin, text, selector);
                    }
                }
            }

            // add list-specific entries (if relevant)
            if (component instanceof JList)
            {
                ConfigSearchLoader.bridgeAddListEntries(owner, (JList)component, db, plugin, text, selector);
            }

            // Only layout components reach the selector check, and for them matched is reused to
            // hold whether LAYOUT is active.
            if (!(component instanceof LayoutComponent))
            {
                return;
            }

            matched = SearchPipeline.client().selectors().isActive(SelectorGroups.LAYOUT);
        }

        // When the layout selector group is off, the layout component is switched to compact.
        if (!matched)
        {
            ((LayoutComponent)component).setCompact(true);
        }
    }

    /**
     * Leaving a component needs no work.
     */
    public void afterVisit(Component component) { /* don't care */ }
}

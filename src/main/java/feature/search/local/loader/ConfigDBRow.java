/*
 * Stores one searchable configuration row and turns it back into a SearchEntry whose locator leads
 * to the plugin. It adds an icon weight, a plugin key and keyword text to SearchDBRow. equals and
 * hashCode extend the parent's versions with the plugin key, so rows that differ only in plugin
 * stay distinct.
 */
package feature.search.local.loader;

import feature.configure.ConfigNode;
import feature.search.local.SearchEntry;
import feature.search.local.SearchIconKind;
import feature.search.local.SearchPipeline;
import feature.search.local.locator.DefaultLocator;
import feature.search.local.locator.ListLocator;
import feature.search.local.locator.PluginLocator;
import feature.search.local.locator.SearchLocator;
import feature.search.local.locator.SearchLocatorBase;
import feature.search.recorder.ArParent;
import feature.search.recorder.SearchDBRow;
import feature.search.recorder.SearchRecorderUtil;
import feature.selector.SelectorGroup;

import jutils.Log;

public class ConfigDBRow extends SearchDBRow {
    /**
     * Fixing the serial version keeps earlier serialized rows readable as long as the class shape
     * still fits.
     */
    private static final long serialVersionUID = 2L;

    /**
     * The icon is stored as its weight, and kind() maps it back through SearchIconKind.fromWeight.
     */
    private int m_weight;
    private String m_pluginKey;
    private String m_text;

    private SearchIconKind kind()
    {
        return SearchIconKind.fromWeight(m_weight);
    }

    public ConfigDBRow(SearchIconKind icon, String text, String tip, String values, ArParent keyword, ConfigNode plugin, SelectorGroup selectors)
    {
        // A null selector group is stored as a null id.
        super(text, keyword, null, tip, selectors == null ? null : selectors.getId());
        m_weight = icon.getWeight();

        m_pluginKey = plugin.getKey();
        // values is kept as raw text and is turned into keywords by SearchPipeline.toKeywords only
        // in toEntry.
        m_text = values;
    }

    public SearchEntry toEntry()
    {
        int flag = LoaderBase.flowFlag;

        SearchIconKind icon = kind();

        SelectorGroup selectors = getSelectorGroup();

        SearchLocator dbFactory;

        // The labelled block picks one locator. A row with a target gets a ListLocator if its type
        // is "List" and a PluginLocator otherwise, wrapped with the selector group. A row without
        // a target but with selectors gets a wrapped DefaultLocator, and any other row gets a bare
        // DefaultLocator for the plugin.
        locate:
        {
            if (getTarget() != null)
            {
                SearchLocatorBase locator;

                if ("List".equals(getType()))
                {
                    // special handling for lists
                    locator = new ListLocator(m_pluginKey, getName(), getTarget());
                }
                else
                {
                    // SearchRecorderUtil.keyOf turns the name into a key before it reaches the
                    // locator.
                    locator = new PluginLocator(m_pluginKey, SearchRecorderUtil.keyOf(getName()), getType(), getTarget());
                }

                dbFactory = SearchPipeline.wrap(locator, selectors);

                if (flag == 0)
                {
                    break locate;
                }
            }

            if (selectors != null)
            {
                dbFactory = SearchPipeline.wrap(new DefaultLocator(m_pluginKey), selectors);

                if (flag == 0)
                {
                    break locate;
                }
            }

            dbFactory = new DefaultLocator(m_pluginKey);
        }

        return new SearchEntry(icon, getName(), SearchPipeline.toKeywords(m_text), dbFactory);
    }

    @Override
    public int hashCode()
    {
        int code = super.hashCode();
        // Multiplying by 31 before adding the key's hash mixes the two parts. A null key adds 0,
        // so equal rows with null keys still hash alike.
        code = 31 * code;

        if (LoaderBase.flowFlag != 0)
        {
            code += m_pluginKey.hashCode();
        }

        else if (m_pluginKey == null)
        {
            code += 0;
        }

        else
        {
            code += m_pluginKey.hashCode();
        }

        return code;
    }

    @Override
    public boolean equals(Object object)
    {
        int flag = LoaderBase.flowFlag;

        boolean data = super.equals(object);

        if (flag == 0)
        {
            if (!data)
            {
                return false;
            }

            // Rows that are equal in the parent's fields are told apart by plugin key, compared
            // through Log.equal.
            data = Log.equal(m_pluginKey, ((ConfigDBRow)object).m_pluginKey);
        }

        return data;
    }

}

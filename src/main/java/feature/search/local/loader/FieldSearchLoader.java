/*
 * Turns LocatorKind's public static constants into searchable field entries. Each field declared
 * on LocatorKind is checked: it must be public and static and hold a LocatorKind that is visible
 * and whose feature the client's selector filter does not exclude. For each such kind, a
 * SearchEntry built from its code, icon and locator goes to the provider's consider.
 */
package feature.search.local.loader;

import feature.search.SearchListener;
import feature.search.local.SearchEntry;
import feature.search.local.SearchIconKind;
import feature.search.local.SearchProvider;
import feature.search.local.locator.LocatorKind;
import feature.selector.SelectorFilter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.swing.Icon;

import jclient.TradingClient;

import jutils.Log;

import trader.common.Icons;

public class FieldSearchLoader extends LoaderBase {

    @Override
    public double getPriority() {
        return 83.0;
    }

    public void loadFrom(SearchProvider provider, SearchListener listener)
    {
        addFieldResults(provider);
    }

    private void addFieldResults(SearchProvider provider) {

        int flag = LoaderBase.flowFlag;

        try
        {
            // getDeclaredFields also returns private fields, so the modifier checks below decide
            // which ones are used.
            Field[] declaredFields = LocatorKind.class.getDeclaredFields();

            SelectorFilter filter = TradingClient.instance().selectors().filter();

            // add all public static LocatorKind fields
            for (int i = 0; i < declaredFields.length; ++i)
            {
                Field f = declaredFields[i];

                if (flag != 0)
                {
                    return;
                }

                if ((f.getModifiers() & Modifier.STATIC) != 0)
                {
                    if ((f.getModifiers() & Modifier.PUBLIC) != 0)
                    {
                        // Passing null as the instance is valid because the field is static.
                        Object fieldValue = f.get(null);

                        if (fieldValue instanceof LocatorKind)
                        {
                            LocatorKind kind = (LocatorKind)fieldValue;

                            // excluded features are skipped
                            if (!filter.isExcluded(kind.getFeature().getKey()))
                            {
                                if (kind.isVisible())
                                {
                                    SearchIconKind icon = SearchIconKind.FIELD;
                                    Icon kindIcon = SearchIconKind.iconFor(kind.getIconKey());

                                    // When the main-window kind has no icon of its own, its icon
                                    // is chosen by whether the context is in main mode.
                                    if (kindIcon == null && kind == LocatorKind.MAIN_WINDOW)
                                    {
                                        kindIcon = SearchIconKind.iconFor(getContext().isMainMode() ? Icons.MAINWIN16 : Icons.PLACEHOLDER);
                                    }

                                    // The code serves as both the entry's name and its keyword
                                    // text.
                                    provider.consider(new SearchEntry(icon, kind.getCode(), kind.getCode(), kindIcon, locatorFor(kind, kind.getFeature())));
                                }
                            }
                        }
                    }
                }
            }

        }
        catch(Exception e)
        {
            // Any failure, including IllegalAccessException from reflection, is logged and ends
            // the scan. Entries already passed to the provider stay where they are.
            Log.error(e);
        }
    }

}

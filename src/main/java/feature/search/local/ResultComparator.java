/*
 * Supplies the Comparator that LocalSearchProvider.getResults sorts its result list with. Each
 * title is read through the static LocalSearchProvider.titleOf, so wrapped items sort by the title
 * of the LocatorKind inside them.
 */
package feature.search.local;

import feature.search.SearchItemBase;

import java.util.Comparator;

import jutils.Log;

/**
 * Orders search items by title, with items lacking a title at the end.
 */
class ResultComparator implements Comparator {

    final LocalSearchProvider owner;

    ResultComparator(LocalSearchProvider owner)
    {
        this.owner = owner;
    }

    @Override
    public int compare(Object object1, Object object2)
    {
        boolean flag = SearchPipeline.flowFlag;

        SearchItemBase item1 = (SearchItemBase)object1;
        SearchItemBase item2 = (SearchItemBase)object2;

        String title1 = LocalSearchProvider.titleOf(item1);
        String title2 = LocalSearchProvider.titleOf(item2);

        int result = Log.isEmpty(title1) ? 1 : 0;

        if (!flag)
        {
            // empty titles go at the end
            if (Log.isEmpty(title1))
            {
                // Two untitled items tie, and because Collections.sort is stable they keep the
                // order in which they were loaded.
                if (Log.isEmpty(title2))
                {
                    return 0;
                }

                return 1;
            }

            if (Log.isEmpty(title2))
            {
                return -1;
            }

            // String.compareTo compares by UTF-16 code, so the order is case-sensitive: "Zeta"
            // sorts before "alpha" because 'Z' is 90 and 'a' is 97.
            result = title1.compareTo(title2);
        }

        return result;
    }
}

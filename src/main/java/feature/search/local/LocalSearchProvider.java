/*
 * Collects enabled search entries that have a title, sorts them by title and serves them one page
 * at a time for a query. getResults has the loader feed every candidate through consider. consider
 * passes each enabled one to addIfNamed, and getResults then sorts the shared results list with
 * ResultComparator. search walks that list from a start index. It returns either the first item
 * whose title equals the query text or, for empty text or a lone "?", items up to the page size.
 * titleOf and codeOf unwrap LocatorWrapper items recursively until a LocatorKind supplies the
 * value.
 */
package feature.search.local;

import feature.search.SearchItemBase;
import feature.search.SearchQuery;
import feature.search.SearchResultSet;
import feature.search.local.loader.SearchResultLoader;
import feature.search.local.locator.LocatorWrapper;
import feature.search.local.locator.LocatorKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jutils.Log;

public class LocalSearchProvider implements SearchProvider {

    private final SearchResultLoader loader = new SearchResultLoader();
    /**
     * Holds SearchItemBase objects, in title order once getResults has run. search addresses items
     * by position, so appending without sorting again changes what a page offset points to.
     */
    private final List results = new ArrayList();

    public void getResults()
    {
        // Loaders such as FieldSearchLoader call consider on this provider, which appends to
        // results, so sorting has to wait until loadAll returns.
        loader.loadAll(this, null);

        // sort the results
        Collections.sort(results, new ResultComparator(this));
    }

    @Override
    public int count()
    {
        return results.size();
    }

    @Override
    public void consider(SearchEntry candidate)
    {
        if (SearchPipeline.flowFlag || candidate != null)
        {

            // Disabled entries are dropped before their title is looked up.
            if (candidate.isEnabled()) {
                addIfNamed(candidate);
            }
        }
    }

    @Override
    public void onItemRemoved(SearchEntry removed) { }

    private void addIfNamed(SearchEntry candidate)
    {

        // titleOf returns null for an item that is neither a LocatorKind nor a wrapper around one,
        // so such an item never counts as named.
        String code = titleOf(candidate.getItem());

        // only items with a title are kept
        boolean named = Log.hasText(code);

        if (!SearchPipeline.flowFlag && named)
        {
            // The entry's item is stored, not the entry itself, and that is what search and
            // ResultComparator cast back to SearchItemBase.
            results.add(candidate.getItem());
        }
    }

    @Override
    public SearchResultSet search(SearchQuery query, int start, int pageSize) {

        boolean condition = SearchPipeline.flowFlag;
        SearchResultSet page = new SearchResultSet();
        // Integer.MAX_VALUE as the next index means there is no further page; it is replaced only
        // when a full page leaves items behind it.
        int count = Integer.MAX_VALUE;
        int index = start;

        // is this a wildcard?
        String code = query.getText();
        boolean wildcard = "?".equals(code);

        if (condition)
        {
            if ((wildcard ? 1 : 0) >= pageSize)
            {
                return page;
            }

            if (index == results.size())
            {
                count = index + results.size() - 1;
            }

            page.setStart(start);
            page.setNext(count);

            return page;
        }

        // a lone "?" lists everything
        if (wildcard)
        {
            // Blanking the text sends the lone "?" into the list-everything branch below.
            code = "";
        }

        // From here on, wildcard holds Log.hasText of the query text and chooses between exact
        // matching and listing everything.
        wildcard = Log.hasText(code);

        if (wildcard)
        {
            // the title is matched against the whole text
            String extension = code;

            // Exact matching starts at start and stops at the first item whose title equals the
            // text, ignoring case. A page therefore holds at most one item, and next stays at
            // Integer.MAX_VALUE. For example, with titles Alpha, Beta, beta and the text "BETA"
            // from start 0, only Beta at position 1 is returned.
            while ((page.count() < pageSize) && (index < results.size()))
            {
                SearchItemBase base = (SearchItemBase) results.get(index++);

                if (extension.equalsIgnoreCase(titleOf(base)))
                {
                    // add the result and stop at the first match
                    page.add(new ResultItem(base, index-1));
                    break;
                }
            }
        }
        else
        {
            // Listing copies items in order until the page is full. With 25 results, start 10 and
            // pageSize 10, positions 10 to 19 are added and next becomes 20. With start 20, five
            // items are added and next stays at Integer.MAX_VALUE.
            while ((page.count() < pageSize) && (index < results.size()))
            {
                SearchItemBase base = (SearchItemBase) results.get(index++);
                // index has already been advanced, so index-1 is the item's position in results.
                page.add(new ResultItem(base, index-1));
            }

            // a full page with items left behind it
            if (page.count() == pageSize && index < results.size())
            {
                count = index;
            }
        }

        page.setStart(start);
        page.setNext(count);

        return page;
    }

    /**
     * Returns a LocatorKind's title directly, or unwraps a LocatorWrapper to its LocatorKind and
     * recurses. Any other value, null included, gives null.
     */
    public static String titleOf(SearchItemBase item)
    {
        boolean condition = SearchPipeline.flowFlag;

        boolean data = (item instanceof LocatorKind);
        if (!condition)
        {
            if (data)
            {
                return item.getTitle();
            }

            data = (item instanceof LocatorWrapper);
        }

        if (data)
        {
            return titleOf(((LocatorWrapper)item).unwrap(LocatorKind.class));
        }

        return null;
    }

    /**
     * Follows the same unwrapping rule as titleOf but yields the code instead of the title.
     */
    public static String codeOf(SearchItemBase item)
    {
        boolean condition = SearchPipeline.flowFlag;

        boolean data = (item instanceof LocatorKind);

        if (!condition)
        {
            if (data)
            {
                return item.getCode();
            }

            data = (item instanceof LocatorWrapper);
        }

        if (data)
        {
            return codeOf(((LocatorWrapper)item).unwrap(LocatorKind.class));
        }

        return null;
    }

}

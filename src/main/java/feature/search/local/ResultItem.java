/*
 * Wraps a matched SearchItemBase as a local text result with the text-result icon. It records the
 * item's position in the provider's sorted list as its primary value.
 */
package feature.search.local;

import feature.search.SearchItemBase;
import feature.search.SearchItemParent;
import feature.search.SearchScope;

public class ResultItem extends SearchItemParent implements LocalTextResult {

    private SearchItemBase attribute;

    public SearchItemBase getAttribute() {

        return attribute;
    }

    public ResultItem(SearchItemBase item, int position)
    {
        super(SearchScope.LOCAL, SearchIconKind.TEXT_RESULT, position);
        this.attribute = item;
    }

}

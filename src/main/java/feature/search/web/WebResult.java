/*
 * An immutable result that holds a title and a URL. It sits in the web scope with the
 * external-link icon, and index is passed to the base class.
 */
package feature.search.web;

import feature.search.SearchItemParent;
import feature.search.SearchScope;
import feature.search.local.SearchIconKind;

/**
 * A result row that links to a web page.
 */
public class WebResult extends SearchItemParent {

    private final String title;
    private final String url;

    public WebResult(String title, String url, int index) {
        super(SearchScope.WEB, SearchIconKind.EXTERNAL, index);
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

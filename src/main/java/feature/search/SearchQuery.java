package feature.search;

/**
 * The text typed in the search field.
 */
public class SearchQuery {

    private final String text;

    public SearchQuery(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}

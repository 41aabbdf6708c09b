package feature.search.local;

import feature.search.local.locator.LocatorWrapper;
import feature.search.local.locator.SearchLocator;
import feature.selector.SelectorGroup;
import jclient.TradingClient;

/**
 * Helpers shared by the search loaders. flowFlag stays false; nothing sets it.
 */
public class SearchPipeline {

    public static boolean flowFlag;

    private SearchPipeline() {
    }

    public static TradingClient client() {
        return TradingClient.instance();
    }

    /** A locator that is offered only while its feature group is enabled. */
    public static SearchLocator wrap(SearchLocator locator, SelectorGroup group) {
        return group == null ? locator : new LocatorWrapper(locator, group);
    }

    /** The words an entry is found by: lower case, separated by single spaces. */
    public static String toKeywords(String text) {
        if (text == null) {
            return "";
        }
        String[] words = text.toLowerCase().split("[^\\p{L}\\p{N}]+");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            if (words[i].length() > 0) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(words[i]);
            }
        }
        return sb.toString();
    }
}

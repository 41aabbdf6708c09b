package feature.search.local.loader;

import feature.search.SearchListener;
import feature.search.local.SearchPipeline;
import feature.search.local.SearchProvider;
import feature.search.local.locator.SearchLocator;
import feature.selector.SelectorGroup;
import jclient.TradingClient;

/**
 * A source of search entries (settings, features, hotkeys, windows). Loaders run in order of
 * priority. flowFlag stays 0; nothing sets it.
 */
public abstract class LoaderBase {

    public static int flowFlag;

    public double getPriority() {
        return 0;
    }

    /** Hands every entry of this source to the provider. */
    public void load(SearchProvider search, SearchListener progressListener) {
        loadFrom(search, progressListener);
    }

    public void loadFrom(SearchProvider provider, SearchListener listener) {
    }

    public TradingClient getApp() {
        return TradingClient.instance();
    }

    /** The client the loaded entries belong to (its window mode picks the main-window icon). */
    protected TradingClient getContext() {
        return getApp();
    }

    /** The text shown under a result: the plain text with runs of blanks made single. */
    protected String formatText(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
    }

    /** The window's locator, offered only while its feature's group is enabled. */
    protected SearchLocator locatorFor(feature.search.local.locator.LocatorKind kind, feature.selector.Feature feature) {
        return feature == null ? kind : bindLocator(kind, feature.getGroup());
    }

    /** A locator offered only while the group is enabled. */
    protected SearchLocator bindLocator(SearchLocator locator, SelectorGroup group) {
        return SearchPipeline.wrap(locator, group);
    }
}

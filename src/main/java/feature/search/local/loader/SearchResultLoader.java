/*
 * Builds the fixed list of four loaders sorted by priority, then runs them one after another into
 * a single provider. Each loader reports into its own equal slice of the caller's progress. A
 * loader that throws is logged and skipped, and the rest still run.
 */
package feature.search.local.loader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import feature.search.SearchListener;
import feature.search.local.SearchProgress;
import feature.search.local.SearchProvider;
import jutils.Log;

/**
 * Runs every loader, highest priority first, into one provider; each loader gets its share of the
 * progress.
 */
public class SearchResultLoader {

    private final List loaders = new ArrayList();

    public SearchResultLoader() {
        loaders.add(new ConfigSearchLoader());
        loaders.add(new FeatureSearchLoader());
        loaders.add(new FieldSearchLoader());
        loaders.add(new HotkeySearchLoader());
        // Sorts in descending order of priority, because b is compared before a. Collections.sort
        // is stable, so loaders with equal priority keep the order in which they were added.
        Collections.sort(loaders, new Comparator() {
            public int compare(Object a, Object b) {
                return Double.compare(((LoaderBase) b).getPriority(), ((LoaderBase) a).getPriority());
            }
        });
    }

    public List getLoaders() {
        return loaders;
    }

    public void loadAll(SearchProvider provider, SearchListener listener) {
        int n = loaders.size();
        for (int i = 0; i < n; i++) {
            LoaderBase loader = (LoaderBase) loaders.get(i);
            try {
                // Gives loader i the slice from i/n with width 1/n; with four loaders, loader 1
                // reports into 0.25 to 0.5. With no listener, the loader gets null instead.
                loader.load(provider, listener == null ? null : new SearchProgress(listener, (double) i / n, 1.0 / n));
            } catch (RuntimeException e) {
                // Only runtime exceptions are caught, so the next loader still runs.
                Log.error(e);
            }
            if (listener != null) {
                // Pushes progress to the end of the slice even when the loader failed or reported
                // less, so after the last loader it reaches exactly 1.0.
                listener.setProgress((double) (i + 1) / n);
            }
        }
    }
}

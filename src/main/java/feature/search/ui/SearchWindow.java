/*
 * A dialog with a search field above a results panel, both driven by one SearchState. A daemon
 * thread builds the provider's index while the panel shows a running search. When indexing ends,
 * indexed is set and a first query runs on the event thread. Pressing Enter goes back to the first
 * page and queries. Any change notification from the state, such as from Next or Previous, queries
 * again at the state's new start.
 */
package feature.search.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.search.SearchQuery;
import feature.search.SearchResultSet;
import feature.search.SearchingOverall;
import feature.search.local.LocalSearchProvider;
import ji18n.Language;

/**
 * The application-wide search: the settings and features are indexed in the background; a query
 * (empty or "?" for everything) lists the matching items a page at a time (Next, Previous).
 */
public class SearchWindow extends JDialog {

    private final LocalSearchProvider provider = new LocalSearchProvider();
    private final SearchState state = new SearchState();
    private final SearchResultsPanel panel = new SearchResultsPanel(null);
    private final JTextField field = new JTextField(20);
    /**
     * Volatile because the index thread writes it and the event thread reads it.
     */
    private volatile boolean indexed;

    public SearchWindow(Frame owner) {
        super(owner, Language.get("Search"));
        field.setName("Search");
        field.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A new query begins on the first page. Moving back to 0 also drops every
                // remembered earlier start.
                state.select(0);
                query();
            }
        });
        // Next and Previous move the state's page
        state.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                query();
            }
        });
        add(field, BorderLayout.NORTH);
        add(panel, BorderLayout.CENTER);
        setSize(500, 600);
        // Shows a running search until the index thread's first query replaces it.
        state.setSearching(new SearchingOverall("Search"));
        panel.updateView(state);
        Thread index = new Thread(new Runnable() {
            public void run() {
                // Builds the index; the results returned here are not used.
                provider.getResults();
                indexed = true;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Runs on the event thread because query updates Swing components.
                        query();
                    }
                });
            }
        }, "search index");
        // A daemon thread, so indexing does not keep the JVM running at exit.
        index.setDaemon(true);
        index.start();
    }

    public boolean isIndexed() {
        return indexed;
    }

    public SearchState getState() {
        return state;
    }

    /** The page of results of the field's text from the state's start. */
    void query() {
        // Nothing is queried before indexing ends; the index thread runs the first query itself
        // once it finishes.
        if (!indexed) {
            return;
        }
        // Fetches only as many results as the panel has visible rows. For example, start 20 with
        // 10 visible rows asks for up to 10 results from index 20.
        SearchResultSet page = provider.search(new SearchQuery(field.getText().trim()), state.getStart(),
                panel.visibleRowCount());
        state.setResults(page);
        // setResults had reset the next start to -1. The page's next index restores it, and
        // NextAction acts only when it is 0 or more.
        state.setNextStart(page.getNext());
        panel.updateView(state);
    }
}

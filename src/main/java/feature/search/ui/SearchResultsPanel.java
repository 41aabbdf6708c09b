/*
 * Shows the current search state in a vertically scrolling list: a page of results grouped under
 * context headings, a message when there are no results or only a status, or a progress bar while
 * searching. updateView is the entry point; it rebuilds the list from a SearchState, adding
 * results only while their preferred heights fit the viewport, and records on the state where the
 * next page starts. A previous/next toolbar is attached at the south edge only when the state or
 * result set allows paging. Result rows come from one of four renderers chosen by result type, and
 * static accessors expose borders, the scroll pane, the state and the listener to the panel's
 * helper objects.
 */
package feature.search.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import feature.search.ResultContext;
import feature.search.SearchItemParent;
import feature.search.SearchListener;
import feature.search.SearchResultSet;
import feature.search.SearchingOverall;
import feature.search.local.LocalFileResult;
import feature.search.local.LocalTextResult;
import feature.search.local.SearchIconKind;
import feature.search.web.WebResult;

import jclient.context.ClientContext;
import jclient.TradingClient;

import ji18n.Language;

import jtoolbar.ToolbarButton;

import veldaren.html.HtmlPanel;
import obtator.veldaren.plaf.LookAndFeelColors;

import jutils.Log;

import trader.action.TaggedAction;
import trader.common.ComponentFactory;
import trader.common.Icons;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;

public class SearchResultsPanel extends HtmlPanel {
    private static final Border resultsBorder = BorderFactory.createEmptyBorder(5, 10, 0, 5);
    private static final Border subItemBorder = BorderFactory.createEmptyBorder(3, 30, 0, 5);
    private static final Border iconPadBorder = BorderFactory.createEmptyBorder(2, 5, 0, 0);
    private static final Border separatorBorder = BorderFactory.createEmptyBorder(0, 0, 1, 0);
    private static final Border selectedBorder = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLUE);

    /**
     * One per panel instance. The constructor sets its border when the panel is created.
     */
    private final JLabel severalResultsLabel = new TagLabel("Several_results_not_available");

    /**
     * Row count returned by visibleRowCount when the viewport is too short for a single row, for
     * example while it still has zero height.
     */
    private static final int defaultVisibleCount = 25;

    private final SearchListener searchController = new PanelSearchListener(this, null);

    private final ClientContext client;
    /**
     * Kept across updates: progress-only updates change its value without rebuilding the list, so
     * it is the same bar that was added while searching.
     */
    private JProgressBar progressBar = new JProgressBar(0, 100);

    private final JPanel toolbarPanel = new JPanel();
    private final JPanel resultsPanel = new JPanel();
    private final JScrollPane resultsScroll = new JScrollPane(resultsPanel);
    private final JPanel extraPanel = new JPanel();

    private final ResultRenderer defaultRenderer = new DefaultResultRenderer(this, null);
    private final ResultRenderer localFileRenderer = new LocalFileResultRenderer(this, null);
    private final ResultRenderer localTextRenderer = new LocalTextResultRenderer(this, null);
    private final ResultRenderer webRenderer = new WebResultRenderer(this, null);

    private final TaggedAction nextAction = new NextAction(this, Language.get("Next"), Icons.ARROW_RIGHT_BLUE);
    private final TaggedAction previousAction = new PreviousAction(this, Language.get("Previous"), Icons.ARROW_LEFT_BLUE);
    private final ToolbarButton previousButton = new ToolbarButton(previousAction);
    private final ToolbarButton nextButton = new ToolbarButton(nextAction);

    private SearchState searchState;
    /**
     * Read once from the UIManager when the class loads; it is null if the key is not defined.
     */
    private static final Color disabledBackground = UIManager.getColor("Feature.disabledLowContrastBackground");

    /**
     * Sum of the preferred heights of everything added through addResultComponent since updateView
     * last reset it; this drives the page-full test.
     */
    private int accumulatedHeight;

    public SearchResultsPanel(ClientContext client) {
        this.client = client;
        severalResultsLabel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
        resultsPanel.setLayout(new BoxLayout(resultsPanel, BoxLayout.PAGE_AXIS));
        resultsScroll.setBorder(null);
        resultsScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        resultsScroll.getVerticalScrollBar().setUnitIncrement(20);

        nextButton.setCompact(false);
        previousButton.setCompact(false);
        // Places the Next text to the left of its arrow icon.
        nextButton.getButton().setHorizontalTextPosition(SwingConstants.LEFT);
        toolbarPanel.setLayout(new BoxLayout(toolbarPanel, BoxLayout.LINE_AXIS));
        toolbarPanel.add(previousButton);
        toolbarPanel.add(ComponentFactory.createSeparator());
        toolbarPanel.add(nextButton);
        toolbarPanel.add(Box.createHorizontalGlue());
        toolbarPanel.setOpaque(true);
        toolbarPanel.setBackground(LookAndFeelColors.getInstance().getToolbarBackground());

        JLabel label = new TagLabel(TagLabels.SEARCH_TIME_POWERED_BY);
        // The left inset matches resultsBorder, so the powered-by line lines up with the heading
        // text.
        label.setBorder(BorderFactory.createEmptyBorder(2, resultsBorder.getBorderInsets(null).left, 0, 0));
        label.setAlignmentX(LEFT_ALIGNMENT);

        extraPanel.setLayout(new BoxLayout(extraPanel, BoxLayout.LINE_AXIS));
        extraPanel.add(label);
        extraPanel.add(Box.createHorizontalGlue());
        setLayout(new BorderLayout());
        add(resultsScroll, BorderLayout.CENTER);
    }

    /**
     * Divides the viewport height by a row height of 1.25 font heights. For example, a font height
     * of 16 gives rows of 20, and a 210-pixel viewport gives floor(10.5) = 10 rows. A zero-height
     * viewport gives 0 rows and falls back to 25.
     */
    public int visibleRowCount() {
        int numberOfRows;
        // a row is taken to be 1.25 times the font height
        double height = getFontMetrics(ComponentFactory.getFont(TradingClient.getInstance().getFontSize())).getHeight();
        height = height * 1.25;
        numberOfRows = (int) Math.floor(resultsScroll.getViewport().getSize().getHeight() / height);

        return numberOfRows == 0 ? defaultVisibleCount : numberOfRows;
    }

    /**
     * Minimum and maximum both report the preferred size, so layouts that respect them keep the
     * panel at that size.
     */
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    /**
     * Only removes components; accumulatedHeight is reset, and layout is redone, when updateView
     * next runs.
     */
    public void clearResults() {
        resultsPanel.removeAll();
        remove(toolbarPanel);
    }

    /**
     * Rows must be added here rather than directly, so that accumulatedHeight matches what the
     * page actually holds.
     */
    private void addResultComponent(Component component) {
        resultsPanel.add(component);
        accumulatedHeight += component.getPreferredSize().height;
    }

    public void updateView(SearchState state) {
        this.searchState = state;

        // A progress update moves only the bar and returns early, leaving the current rows and
        // toolbar as they are.
        if (searchState.isProgressUpdate()) {
            int i = searchState.getProgress().getValue();
            progressBar.setValue(i);
            return;
        }
        resultsPanel.removeAll();

        // Starting from zero means the first item of every page passes the fit test below.
        accumulatedHeight = 0;
        JComponent navigationBar = null;

        if (searchState.hasResults()) {
            final SearchResultSet results = searchState.getResults();
            int size = results.size();

            if (size == 0) {
                addResultComponent(wrapInRow(createMessageLabel(Language.get("No_search_results"))));

            } else {
                ResultContext lastContext = null;
                int visibleHeight = resultsScroll.getViewport().getHeight();
                // When the toolbar is already showing, the viewport has shrunk by its height; when
                // it is not, its height is reserved because it may be added below.
                int navigationBarHeight = toolbarPanel.isShowing() ? 0 : toolbarPanel.getPreferredSize().height;
                for (int i = 0; i < size; ++i) {
                    SearchItemParent result = results.getResult(i);
                    ResultContext context = result.getContext();
                    Component contextComponent = null;

                    // a heading is shown whenever the context differs from the previous result's
                    if (lastContext != context) {
                        // A new heading is built only when the context is a different object and
                        // its icon or title also differs; a different context with the same icon
                        // and title adds no heading, though lastContext still moves to it.
                        if (lastContext == null || context.getIcon() != lastContext.getIcon()
                                || !Log.areEqual(context.getTitle(), lastContext.getTitle())) {
                            contextComponent = wrapInRow(createItemPanel(context));
                        }

                        lastContext = context;
                    }

                    Component resultComponent = wrapInRow(createResultComponent(result));
                    // The heading and its first result are measured together, so a heading is
                    // never left at the bottom of a page without a result under it.
                    int heightToAdd = (int) ((contextComponent == null ? 0 : contextComponent.getPreferredSize().height)
                            + resultComponent.getPreferredSize().getHeight());
                    // The first item is always taken, even if it overflows. Example: viewport 400,
                    // reserved toolbar 30 and 350 already used; an item of 40 gives 390 > 370, so
                    // the page ends here.
                    if (accumulatedHeight == 0 || accumulatedHeight + heightToAdd <= (visibleHeight - navigationBarHeight)) {
                        if (contextComponent != null)
                            addResultComponent(contextComponent);
                        addResultComponent(resultComponent);

                    } else {
                        // The rejected result's index becomes the next page's start; its heading
                        // is rebuilt there because lastContext begins as null on every update.
                        searchState.setNextStart(result.getIndex());
                        break;
                    }
                }

                // Built whether or not the loop stopped early; whether Next is enabled comes from
                // results.hasMore, not from the break.
                navigationBar = createNavigationBar(results);
            }
        } else if (searchState.hasStatus()) {
            // The same severalResultsLabel instance is reused on every update, and adding it moves
            // it out of any earlier row.
            addResultComponent(wrapInRow(severalResultsLabel));
            addResultComponent(wrapInRow(createMessageLabel(searchState.getStatus().getText())));
        } else if (searchState.isSearching()) {
            final SearchingOverall searching = searchState.getSearchingOverall();
            addResultComponent(wrapInRow(severalResultsLabel));
            JLabel label = new JLabel(searching.getMessage());
            label.setAlignmentX(Component.CENTER_ALIGNMENT);
            addResultComponent(label);
            addResultComponent(progressBar);
        }

        if (navigationBar != null) {
            // The same toolbarPanel is re-added each time and takes the SOUTH slot of the
            // BorderLayout.
            add(navigationBar, BorderLayout.SOUTH);
        } else {
            remove(toolbarPanel);
        }

        resultsPanel.revalidate();
        revalidate();
        repaint();

        // Queues PostUpdateTask on the event queue, so it runs after this rebuild has returned.
        SwingUtilities.invokeLater(new PostUpdateTask(this));
    }

    /**
     * Builds a context heading: the title with its icon, a filler padded when there is an icon,
     * and a tooltip taken from the source description for SearchIconKind contexts.
     */
    private JComponent createItemPanel(ResultContext context) {
        JLabel result = new JLabel(context.getTitle());
        result.setIcon(context.getIcon());
        result.setBorder(resultsBorder);
        if (context instanceof SearchIconKind) {
            result.setToolTipText(((SearchIconKind) context).getSource().getDescription());
        }

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.add(ComponentFactory.wrap(result, BorderLayout.WEST));
        JComponent filler = ComponentFactory.createFiller(0.4, 0.6);
        if (context.getIcon() != null) {
            filler.setBorder(iconPadBorder);
        }
        panel.add(filler);
        // extraPanel is a single shared instance, so on a page with several EXTERNAL headings it
        // ends up only under the last one added.
        if (context == SearchIconKind.EXTERNAL) {
            panel.add(extraPanel);
        }
        return panel;
    }

    private JLabel createMessageLabel(String message) {
        JLabel result = new JLabel(message);
        result.setBorder(subItemBorder);
        return result;
    }

    /**
     * The glue after the component pushes it to the left edge of a full-width row.
     */
    private Component wrapInRow(final JComponent component) {
        JPanel result = new ResultRowPanel(this);

        result.setLayout(new BoxLayout(result, BoxLayout.X_AXIS));
        result.add(component);
        result.add(Box.createHorizontalGlue());
        return result;
    }

    /**
     * The first matching type wins, so a result that is both a LocalTextResult and a
     * LocalFileResult gets the text renderer; any other type uses the default renderer.
     */
    private JComponent createResultComponent(SearchItemParent result) {
        ResultRenderer renderer = defaultRenderer;

        if (result instanceof LocalTextResult) {
            renderer = localTextRenderer;
        } else if (result instanceof LocalFileResult) {
            renderer = localFileRenderer;
        } else if (result instanceof WebResult) {
            renderer = webRenderer;
        }

        return renderer.render(result);
    }

    /**
     * Returns the shared toolbarPanel with Next and Previous enabled to match the state, or null
     * when neither direction is possible, which makes updateView remove the toolbar.
     */
    private JComponent createNavigationBar(SearchResultSet results) {
        boolean hasPrevious = searchState.hasPrevious();
        boolean hasMore = results.hasMore();

        if (hasPrevious || hasMore) {
            nextAction.setEnabled(hasMore);
            previousAction.setEnabled(hasPrevious);
            return toolbarPanel;
        } else {
            return null;
        }
    }

    /**
     * Builds a blue, opaque link label in the client font size, with a LinkMouseListener attached.
     * A disabled link is given disabledBackground, and the label is wrapped in a row that glue
     * keeps left-aligned.
     */
    private JComponent createActionLink(final String label, final ActionListener action, boolean disabled) {
        final LinkLabel result = new LinkLabel(this, label, null);
        Font actionFont = ComponentFactory.getFont(TradingClient.getInstance().getFontSize());

        result.setForeground(Color.BLUE);
        result.setOpaque(true);

        result.setFont(actionFont);
        result.addMouseListener(new LinkMouseListener(this, result, action, null));

        result.setBorder(separatorBorder);
        if (disabled) {
            result.setBackground(disabledBackground);
        }
        ComponentFactory.applyLinkStyle(result);

        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(result);
        panel.add(Box.createHorizontalGlue());

        return panel;
    }

    // Accessors used by the helper classes of this panel.

    static SearchState getSearchState(SearchResultsPanel panel) {
        return panel.searchState;
    }

    static JComponent actionLink(SearchResultsPanel panel, String label, ActionListener action, boolean disabled) {
        return panel.createActionLink(label, action, disabled);
    }

    static JScrollPane getResultsScroll(SearchResultsPanel panel) {
        return panel.resultsScroll;
    }

    static Border getSelectedBorder() {
        return selectedBorder;
    }

    static Border getSeparatorBorder() {
        return separatorBorder;
    }

    static Border getSubItemBorder() {
        return subItemBorder;
    }

    static JComponent createActionLink(SearchResultsPanel panel, String label, ActionListener action, boolean disabled) {
        return panel.createActionLink(label, action, disabled);
    }

    static SearchListener getSearchController(SearchResultsPanel panel) {
        return panel.searchController;
    }
}

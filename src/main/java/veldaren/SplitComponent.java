package veldaren;

import java.awt.Component;

import javax.swing.JSplitPane;

import belvalio.AbstractContent;
import belvalio.IContentProvider;

/**
 * A split pane whose divider position is saved in and restored from the workspace content of its
 * provider, under its name.
 */
public class SplitComponent extends JSplitPane {
    private static final long serialVersionUID = 1L;

    private final Object contentProvider;
    private final String name;
    private final int defaultDividerLocation;

    public SplitComponent(Object contentProvider, String name, int orientation, boolean continuous,
                          Component top, Component bottom, int defaultDividerLocation) {
        super(orientation, continuous, top, bottom);
        this.contentProvider = contentProvider;
        this.name = name;
        this.defaultDividerLocation = defaultDividerLocation;
    }

    /** A split named after its orientation, with the given divider size. */
    public SplitComponent(Object contentProvider, int orientation, Component top, Component bottom, int dividerSize) {
        this(contentProvider, orientation == VERTICAL_SPLIT ? "Vertical Split" : "Horizontal Split", orientation, true, top, bottom, -1);
        setDividerSize(dividerSize);
    }

    /** An empty split of a page; the components are set later. */
    public SplitComponent(Object contentProvider, int orientation) {
        this(contentProvider, orientation == VERTICAL_SPLIT ? "Vertical Split" : "Horizontal Split", orientation, true, null, null, -1);
    }

    public String splitName() {
        return name;
    }

    /** The divider location used when nothing was saved (-1 for none). */
    public int getDefaultDividerLocation() {
        return defaultDividerLocation;
    }

    private AbstractContent content() {
        return contentProvider instanceof IContentProvider ? ((IContentProvider) contentProvider).getContent() : null;
    }

    /** Restores the saved divider position. */
    public void initialize() {
        AbstractContent content = content();
        if (content != null) {
            content.restoreState(this);
        } else if (defaultDividerLocation >= 0) {
            setDividerLocation(defaultDividerLocation);
        }
    }

    /** Saves the divider position. */
    public void refresh() {
        AbstractContent content = content();
        if (content != null) {
            content.saveState(this);
        }
    }

    /** Divider positions saved by name while the program runs (splits with no workspace content). */
    private static final java.util.Map<String, Integer> savedDividers = new java.util.HashMap<String, Integer>();
    private int expandedLocation = -1;

    /** Saves the divider position: in the workspace content, else under the split's name. */
    public void saveDivider() {
        AbstractContent content = content();
        if (content != null) {
            content.saveState(this);
        }
        synchronized (savedDividers) {
            savedDividers.put(name, Integer.valueOf(getDividerLocation()));
        }
    }

    /** Restores the divider position saved by {@link #saveDivider()}, else the default one. */
    public void restoreDivider() {
        AbstractContent content = content();
        if (content != null) {
            content.restoreState(this);
            return;
        }
        Integer saved;
        synchronized (savedDividers) {
            saved = savedDividers.get(name);
        }
        if (saved != null) {
            setDividerLocation(saved.intValue());
        } else if (defaultDividerLocation >= 0) {
            setDividerLocation(defaultDividerLocation);
        }
    }

    /** Gives the whole room to the second component, remembering the divider position. */
    public void collapse() {
        if (getDividerLocation() > 0) {
            expandedLocation = getDividerLocation();
        }
        setDividerLocation(0);
    }

    /** Puts the divider back where it was before {@link #collapse()} (or at the default). */
    public void expand() {
        int location = expandedLocation >= 0 ? expandedLocation : defaultDividerLocation;
        if (location >= 0) {
            setDividerLocation(location);
        } else {
            resetToPreferredSizes();
        }
    }
}

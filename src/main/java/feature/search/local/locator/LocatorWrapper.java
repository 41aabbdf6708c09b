/*
 * Decorator that forwards title, code and opening to an inner locator and gates enabledness on a
 * selector group. The title is stored in the inner locator, and wrappers may be nested.
 */
package feature.search.local.locator;

import feature.selector.SelectorGroup;

/**
 * A locator offered only while a feature group is enabled.
 */
public class LocatorWrapper extends SearchLocator {

    private final SearchLocator inner;
    private final SelectorGroup group;

    public LocatorWrapper(SearchLocator inner, SelectorGroup group) {
        this.inner = inner;
        this.group = group;
    }

    /** The wrapped locator when it is of the given type, else null. */
    public SearchLocator unwrap(Class type) {
        if (type.isInstance(inner)) {
            return inner;
        }
        // Walks down through nested wrappers until one holds an inner locator of the type, and
        // returns null when none does.
        return inner instanceof LocatorWrapper ? ((LocatorWrapper) inner).unwrap(type) : null;
    }

    public SelectorGroup getGroup() {
        return group;
    }

    @Override
    public String getTitle() {
        return inner.getTitle();
    }

    @Override
    public void setTitle(String title) {
        // Forwarded so the title set through the wrapper is the one the inner locator reports.
        inner.setTitle(title);
    }

    @Override
    public String getCode() {
        return inner.getCode();
    }

    @Override
    public boolean isEnabled() {
        // A null group counts as enabled; otherwise both the group and the inner locator must be
        // enabled.
        return (group == null || group.isEnabled()) && inner.isEnabled();
    }

    @Override
    public void open() {
        inner.open();
    }
}

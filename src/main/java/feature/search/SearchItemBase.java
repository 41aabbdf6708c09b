package feature.search;

/**
 * Something a search can find and open: a settings page or option, a feature, a hotkey, a
 * shortcut. Setting a listener opens it and tells the listener.
 */
public abstract class SearchItemBase {

    private SearchListener listener;

    public abstract String getTitle();

    public String getCode() {
        return getTitle();
    }

    /** Shows the found thing (opens the page, the window, the menu). */
    public abstract void open();

    public SearchListener getListener() {
        return listener;
    }

    /** Opens the item for the listener. */
    public void setListener(SearchListener listener) {
        this.listener = listener;
        open();
        if (listener != null) {
            listener.onOpened(this);
        }
    }

    @Override
    public String toString() {
        return getTitle();
    }
}

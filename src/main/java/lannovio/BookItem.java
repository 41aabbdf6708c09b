package lannovio;

/**
 * An open book window as listed in the window menu: its type, what identifies it, and bringing
 * it to the front.
 */
public interface BookItem {
    /** What identifies the window (its contract key). */
    interface Info {
        Object getKey();
    }

    IRestrictedWindow.Type getWindowType();

    Info getInfo();

    void activate();
}

package feature.selector;

/**
 * Told when the selector of a key it registered for changes.
 */
public interface SelectorListener {
    void onSelectorChanged(SelectorEvent event);
}

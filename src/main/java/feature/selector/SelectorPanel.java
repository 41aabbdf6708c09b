package feature.selector;

/** A list of items the user can pick for a component (such as the actions of a toolbar). */
public interface SelectorPanel {

    Object[] getItems();

    String getLabel(Object item);

    /** Lets go of the components the panel serves. */
    void close();
}

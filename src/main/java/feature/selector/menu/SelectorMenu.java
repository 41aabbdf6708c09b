package feature.selector.menu;

/**
 * A menu that is opened over a part of a window in a given style and closed again.
 */
public interface SelectorMenu {

    void open(int style);

    void close();
}

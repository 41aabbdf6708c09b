package obtator.veldaren.plaf;

import java.awt.Component;

/**
 * A holder of a column of components.
 */
public interface ComponentContainer {
    void add(Component component);

    Component getComponent();

    boolean isLast(Component component);

    void remove(Component component);

    void removeAll();

    void revalidate();
}

package feature.selector;

import javax.swing.JComponent;

/** The owner of a component a selector is attached to; told when the selection changed it. */
public interface SelectorContext {

    void selectionChanged(JComponent component);
}

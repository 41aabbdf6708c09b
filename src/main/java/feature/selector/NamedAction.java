package feature.selector;

import javax.swing.Action;

/**
 * An action that names the feature behind each of its menu items.
 */
public interface NamedAction {

    String getFeatureName(Action action);
}

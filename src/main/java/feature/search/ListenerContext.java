package feature.search;

import javax.swing.Icon;

/**
 * The heading results are grouped under (e.g. "Configuration", "Hotkeys").
 */
public interface ListenerContext {

    Icon getIcon();

    String getTitle();
}

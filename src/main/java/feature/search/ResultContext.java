package feature.search;

import javax.swing.Icon;

/**
 * The heading results are grouped under (e.g. "Configuration", "Hotkeys").
 */
public interface ResultContext {

    Icon getIcon();

    String getTitle();
}

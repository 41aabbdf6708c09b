package feature.search.local.locator;

/**
 * Opens the settings window at a page.
 */
public class DefaultLocator extends SearchLocatorBase {

    public DefaultLocator(String pluginKey) {
        super(pluginKey);
    }
}

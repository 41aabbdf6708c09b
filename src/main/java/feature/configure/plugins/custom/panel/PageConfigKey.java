package feature.configure.plugins.custom.panel;

import feature.configure.ConfigKeySource;

/**
 * The tree key of a page node, so an action can open the settings window at that page.
 */
class PageConfigKey implements ConfigKeySource {

    final ConfigPagesPlugin page;

    PageConfigKey(ConfigPagesPlugin page) {
        this.page = page;
    }

    public String getKey() {
        return page.getKey();
    }

    public String getName() {
        return page.getLabel();
    }
}

package renretec;

import jclient.TablePageModel;

/**
 * Does something to each penny-option page.
 */
interface TabPageVisitor {
    void apply(TablePageModel page);
}

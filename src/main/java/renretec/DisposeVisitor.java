package renretec;

import jclient.TablePageModel;

/**
 * Disposes every penny-option page when the tab closes.
 */
class DisposeVisitor implements TabPageVisitor {
    final RenreTecTabPage owner;

    DisposeVisitor(RenreTecTabPage owner) {
        this.owner = owner;
    }

    public void apply(TablePageModel page) {
        if (page != owner) {
            page.dispose();
        }
    }
}

package renretec;

import jclient.TablePageModel;

class RefreshVisitor implements TabPageVisitor {
    final RenreTecTabPage owner;

    RefreshVisitor(RenreTecTabPage owner) {
        this.owner = owner;
    }

    /**
     * Only deactivates the page. The owner field is not used.
     */
    public void apply(TablePageModel page) {
        page.deactivate();
    }
}

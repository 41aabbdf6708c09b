/*
 * A page visitor that deactivates a page and then clears its contents; RenreTecTabPage.resetPages
 * applies it to every penny page.
 */
package renretec;

import jclient.TablePageModel;

class ResetVisitor implements TabPageVisitor {
    final RenreTecTabPage owner;

    ResetVisitor(RenreTecTabPage owner) {
        this.owner = owner;
    }

    public void apply(TablePageModel page) {
        page.deactivate();
        page.clearContents();
    }
}

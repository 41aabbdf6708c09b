/*
 * A page visitor that deactivates each page it is given; RenreTecTabPage.deactivate applies it to
 * every penny page.
 */
package renretec;

import jclient.TablePageModel;

class DeactivateVisitor implements TabPageVisitor {
    final RenreTecTabPage owner;

    DeactivateVisitor(RenreTecTabPage owner) {
        this.owner = owner;
    }

    public void apply(TablePageModel page) {
        page.deactivate();
    }
}

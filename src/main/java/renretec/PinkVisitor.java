/*
 * A page visitor that passes one pink flag to goPink on each page's active table, skipping pages
 * that have no active table; RenreTecTabPage.setPinkMode applies it to every penny page.
 */
package renretec;

import jclient.CustomTable;
import jclient.TablePageModel;

class PinkVisitor implements TabPageVisitor {
    final boolean pink;
    final RenreTecTabPage owner;

    PinkVisitor(RenreTecTabPage owner, boolean pink) {
        this.owner = owner;
        this.pink = pink;
    }

    public void apply(TablePageModel page) {
        CustomTable table = page.getActiveTable();
        if (table != null) {
            table.goPink(this.pink);
        }

    }
}

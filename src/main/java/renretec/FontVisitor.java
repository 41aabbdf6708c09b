/*
 * A page visitor that sets one font on each page's active table, skipping pages that have no
 * active table; RenreTecTabPage.setFontForPages applies it to every penny page.
 */
package renretec;

import java.awt.Font;

import jclient.CustomTable;
import jclient.TablePageModel;

class FontVisitor implements TabPageVisitor {
    final Font font;
    final RenreTecTabPage owner;

    FontVisitor(RenreTecTabPage owner, Font font) {
        this.owner = owner;
        this.font = font;
    }

    public void apply(TablePageModel page) {
        CustomTable table = page.getActiveTable();
        if (table != null) {
            table.setFont(this.font);
        }

    }
}

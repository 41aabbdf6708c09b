/*
 * The right-click menu of the penny option tabs. It holds the main window's page menu item, then a
 * translated Delete item whose listener removes the panel's selected tab. RenreTecPanel builds it
 * once and reuses it.
 */
package renretec;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.TradingClient;

import ji18n.Language;

class TabPopupMenu extends JPopupMenu {
    final RenreTecPanel owner;

    TabPopupMenu(RenreTecPanel owner) {
        super();
        this.owner = owner;
        JMenuItem deleteItem = new JMenuItem(Language.translate("Delete"));
        this.add(TradingClient.instance().getMainWindow().getMenuFactory().getPageMenuItem());
        this.add(deleteItem);
        deleteItem.addActionListener(new DeleteActionListener(this));
    }
}

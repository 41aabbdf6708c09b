package jclient;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

/**
 * The research providers of the session; the trade menu lists one item for each.
 */
public class Research {
    private final List<HotkeyAction> providers = new ArrayList<HotkeyAction>();
    private final MenuBuilder menuBuilder = new MenuBuilder();

    public MenuBuilder getMenuBuilder() {
        return menuBuilder;
    }

    /** Fills a menu with one item for each research provider. */
    public class MenuBuilder {
        public void fill(JMenu menu) {
            for (HotkeyAction provider : providers) {
                menu.add(provider.createMenuItem((HotkeyMgr) null));
            }
        }
    }
}

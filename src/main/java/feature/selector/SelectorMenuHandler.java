package feature.selector;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * The menus of a page that show feature-gated items; dispose lets them go when the page closes.
 */
public class SelectorMenuHandler {

    private final List<JComponent> menus = new ArrayList<JComponent>();

    public void addMenu(JComponent menu) {
        if (!menus.contains(menu)) {
            menus.add(menu);
        }
    }

    public List<JComponent> getMenus() {
        return menus;
    }

    public void dispose() {
        menus.clear();
    }
}

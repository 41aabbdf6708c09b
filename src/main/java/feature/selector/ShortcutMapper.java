package feature.selector;

import java.awt.Component;

import pelbetec.ShortcutList;

/**
 * Relates keyboard shortcuts to feature groups: a shortcut whose code names a group belongs to
 * it, and the shortcuts of switched-off groups are left out of a selection.
 */
public class ShortcutMapper {

    private final SelectorController controller;

    public ShortcutMapper(SelectorController controller) {
        this.controller = controller;
    }

    /** The group of the shortcut's code, null when no group has that id. */
    public SelectorGroup findGroup(String code, Component component) {
        return code == null ? null : SelectorGroup.find(code);
    }

    /** The shortcuts whose group (if any) is selected. */
    public ShortcutList select(ShortcutList shortcuts) {
        ShortcutList result = new ShortcutList();
        for (int i = 0; i < shortcuts.size(); i++) {
            SelectorGroup group = findGroup(shortcuts.get(i).getCode(), null);
            if (group == null || controller.isSelected(group)) {
                result.add(shortcuts.get(i));
            }
        }
        return result;
    }
}

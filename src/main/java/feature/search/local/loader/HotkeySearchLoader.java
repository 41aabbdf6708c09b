/*
 * Adds search entries for hotkeys and keyboard shortcuts, each with a locator that leads to the
 * item. Hotkeys come from the app's hotkey list. Shortcuts come from two combined, normalized
 * lists, plus the selector's mapped selection of them when a selector exists. A shared set keeps
 * any shortcut from being added twice, and entries with empty text are skipped.
 */
package feature.search.local.loader;

import feature.search.SearchListener;
import feature.search.local.SearchEntry;
import feature.search.local.SearchIconKind;
import feature.search.local.SearchProvider;
import feature.search.local.locator.HotkeyLocator;
import feature.search.local.locator.SearchLocator;
import feature.search.local.locator.ShortcutLocator;
import feature.selector.SelectorController;
import feature.selector.SelectorGroup;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import pelbetec.ArHotkey;
import pelbetec.Hotkey;
import pelbetec.ShortcutList;
import pelbetec.Shortcut;

import jutils.Log;

public class HotkeySearchLoader extends LoaderBase {
    @Override
    public double getPriority() {
        return 20;
    }
    
    public void load(SearchProvider search, SearchListener progressListener) {
        loadHotkeys(search);
        loadShortcuts(search);
    }

    private void loadHotkeys(SearchProvider search) {
        ArHotkey hotkeyList = getApp().getHotkeys().getHotkeyList();
        for (int i = 0; i < hotkeyList.size(); ++i) {
            Hotkey plugin = hotkeyList.get(i);
            String text = plugin.getAction().getText();
            // Hotkeys whose action has empty text get no entry.
            if (Log.isNotEmpty(text)) {
                search.add(new SearchEntry(SearchIconKind.HOTKEY, text, describeHotkey(text), new HotkeyLocator(plugin))); //hotkey
            }
        }
    }
    
    private void loadShortcuts(SearchProvider search) {
        SelectorController selector = getApp().getSelector();
        ShortcutList shortcuts = new ShortcutList(getApp().getHotkeys().getShortcutsA(), getApp().getHotkeys().getShortcutsB());
        // Both shortcut sources are merged and normalized before anything is added, so the
        // mapper's select works on the combined list.
        shortcuts.normalize();
        Set added = new HashSet();
        addShortcuts(search, shortcuts, added);
        if (selector != null) {
            // The mapped list is checked against the same set, so shortcuts already added from the
            // base list are not added again.
            shortcuts = selector.getShortcutMapper().select(shortcuts);
            addShortcuts(search, shortcuts, added);
        }
    }

    private void addShortcuts(SearchProvider search, ShortcutList shortcuts, Set added) {
        SelectorController selector = getApp().getSelector();
        for (int i = 0; i < shortcuts.size(); ++i) {
            Shortcut shortcut = shortcuts.get(i);
            // Set.add returns false for a shortcut already present, which both filters duplicates
            // and records the new one in a single call.
            if (added.add(shortcut)) {
                String text = shortcut.getText();
                if (Log.isNotEmpty(text)) {
                    // bind the locator
                    SearchLocator locator = new ShortcutLocator(shortcut);
                    // try to determine the selector group
                    SelectorGroup group = selector != null ? selector.getShortcutMapper().findGroup(shortcut.getCode(), (Component) null) : null;
                    locator = bindLocator(locator, group);
                    
                    search.add(new SearchEntry(SearchIconKind.SHORTCUT, text, describeShortcut(text), locator)); // keyboard shortcut
                }
            }
        }
    }

    private String describeHotkey(String helpText) {
        return formatText(helpText);
    }

    private String describeShortcut(String helpText) {
        return formatText(helpText);
    }
}

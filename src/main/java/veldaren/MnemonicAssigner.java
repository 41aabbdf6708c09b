package veldaren;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JMenuItem;

/**
 * Gives each collected menu item a mnemonic: the first letter of its text not used by an
 * earlier item.
 */
public class MnemonicAssigner {
    private final List<JMenuItem> items = new ArrayList<JMenuItem>();

    public void addItem(JMenuItem item) {
        items.add(item);
    }

    public void assign() {
        Set<Character> used = new HashSet<Character>();
        for (JMenuItem item : items) {
            String text = item.getText();
            if (text == null) {
                continue;
            }
            for (char c : text.toCharArray()) {
                char u = Character.toUpperCase(c);
                if (Character.isLetterOrDigit(c) && !used.contains(u)) {
                    used.add(u);
                    item.setMnemonic(u);
                    break;
                }
            }
        }
    }
}

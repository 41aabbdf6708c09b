package veldaren;

import javax.swing.JMenu;

import ji18n.Language;

/**
 * A menu whose text is the translation of its name key; the key stays the menu's name.
 */
public class LocalizedMenu extends JMenu {
    private static final long serialVersionUID = 1L;

    private final String nameKey;

    public LocalizedMenu(String nameKey) {
        super(Language.get(nameKey));
        this.nameKey = nameKey;
        setName(nameKey);
    }

    public String getNameKey() {
        return nameKey;
    }

    /** Takes the translation again (after a language change). */
    public void relocalize() {
        setText(Language.get(nameKey));
    }
}

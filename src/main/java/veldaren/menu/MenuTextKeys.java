package veldaren.menu;

/**
 * Keys of menu texts: the text without mnemonics and spaces, in upper case.
 */
public final class MenuTextKeys {
    private MenuTextKeys() {
    }

    public static String toKey(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "").replaceAll("\\s+", "_").toUpperCase();
    }
}

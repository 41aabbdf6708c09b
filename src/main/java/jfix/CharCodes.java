package jfix;

/** Single-character codes of names: the first letter, upper case; '?' for none. */
public class CharCodes {
    public static char toCode(char c) {
        return Character.toUpperCase(c);
    }

    public static char toCode(String name) {
        return name == null || name.length() == 0 ? '?' : toCode(name.charAt(0));
    }
}

package veldaren.menu;

/**
 * A menu item that gives the key of its text (to find it whatever the language).
 */
public interface TextKeyProvider {
    String getTextKey();
}

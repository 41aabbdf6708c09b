package jclient;

/**
 * The source of the combo a combo menu item acts on (ComboNeutralMenu.createItem). Nothing in the
 * code calls a member of it yet; it only names the type.
 */
public interface ComboSource {
}

package ji18n.messages;

/**
 * Gives the text for a key (a bundle, a properties set).
 */
public interface MessageLookup {
    String lookup(String key);
}

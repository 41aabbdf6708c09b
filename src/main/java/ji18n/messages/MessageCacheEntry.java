package ji18n.messages;

import jutils.KeyValue;

/**
 * One entry of a MessageCache: the key as it was added.
 */
public class MessageCacheEntry {
    private final KeyValue info;

    public MessageCacheEntry(String key) {
        info = new KeyValue(key, key);
    }

    public KeyValue getInfo() {
        return info;
    }
}

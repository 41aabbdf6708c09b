package ji18n.messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The keys a lookup knows, with the texts already looked up. Keys are matched ignoring case.
 */
public class MessageCache {
    private final Map<String, List<MessageCacheEntry>> keys = new HashMap<String, List<MessageCacheEntry>>();
    private final Map<String, String> texts = new HashMap<String, String>();

    public synchronized void clear() {
        keys.clear();
        texts.clear();
    }

    public synchronized void add(String key) {
        if (key == null) {
            return;
        }
        String k = key.toLowerCase();
        List<MessageCacheEntry> list = keys.get(k);
        if (list == null) {
            list = new ArrayList<MessageCacheEntry>();
            keys.put(k, list);
        }
        list.add(new MessageCacheEntry(key));
    }

    /** The entries added under key; an empty array if none. */
    public synchronized MessageCacheEntry[] findEntries(String key) {
        List<MessageCacheEntry> list = key == null ? null : keys.get(key.toLowerCase());
        return list == null ? new MessageCacheEntry[0] : list.toArray(new MessageCacheEntry[list.size()]);
    }

    /** The text of a known key through lookup (cached); null for an unknown key. */
    public synchronized String resolve(String key, MessageLookup lookup) {
        if (key == null) {
            return null;
        }
        String text = texts.get(key);
        if (text != null) {
            return text;
        }
        MessageCacheEntry[] entries = findEntries(key);
        if (entries.length == 0) {
            return null;
        }
        text = lookup.lookup(entries[0].getInfo().getKey());
        if (text != null) {
            texts.put(key, text);
        }
        return text;
    }
}

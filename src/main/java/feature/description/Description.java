/*
 * Keeps text entries in insertion order and renders them one per line. get and remove follow List
 * rules: a bad index throws, and remove shifts later entries down.
 */
package feature.description;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered description made of text entries, some of them group headers (GroupHeader).
 */
public class Description {
    private final List entries = new ArrayList();

    public void add(TextEntry entry) {
        entries.add(entry);
    }

    public int size() {
        return entries.size();
    }

    public TextEntry get(int index) {
        return (TextEntry)entries.get(index);
    }

    public TextEntry remove(int index) {
        return (TextEntry)entries.remove(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < entries.size(); i++) {
            // Newlines go only between entries: three entries give two newlines, and none gives an
            // empty string.
            if (i > 0) sb.append('\n');
            sb.append(entries.get(i));
        }
        return sb.toString();
    }
}

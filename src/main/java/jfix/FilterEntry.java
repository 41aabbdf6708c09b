package jfix;

/** A contract filter row: the filtered item with its category. */
public class FilterEntry {
    private final jclient.Contract2 item;
    private final String category;

    public FilterEntry(jclient.Contract2 item, String category) {
        this.item = item;
        this.category = category;
    }

    public jclient.Contract2 getItem() { return item; }
    public String getCategory() { return category; }
}

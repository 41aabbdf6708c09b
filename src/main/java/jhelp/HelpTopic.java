package jhelp;

/**
 * A page of the user's guide, by its id (the page anchor).
 */
public class HelpTopic {
    public static final HelpTopic OPTIMIZER = new HelpTopic("usersguidebook_yieldoptimizer_htm");

    private final String id;

    public HelpTopic(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** The address of the page: the help base (property jts.help.base) and the id. */
    public String getUrl() {
        return HelpManager.getInstance().urlFor(id);
    }

    public String toString() {
        return id;
    }
}

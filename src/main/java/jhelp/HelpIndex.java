package jhelp;

import java.awt.Component;

/**
 * The help of one topic as a component (a link to its page).
 */
public class HelpIndex {
    private final String id;

    private HelpIndex(String id) {
        this.id = id;
    }

    public static HelpIndex forTopic(String id) {
        return new HelpIndex(id);
    }

    public String getId() {
        return id;
    }

    public Component getComponent() {
        return HelpLink.create(id);
    }
}

package jclient.action;

import ji18n.messages.MessageLookup;

/**
 * The names of the action that opens a trading page, as the client's action names give them.
 */
public class PageActions {
    private final MessageLookup names;

    public PageActions(MessageLookup names) {
        this.names = names;
    }

    /** The full name, as the page menus show it. */
    public String getName() {
        return names.lookup("New_Page");
    }

    /** The short name, for pages shown without a label. */
    public String getShortName() {
        return names.lookup("Page");
    }
}

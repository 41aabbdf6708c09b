/*
 * Holds raw key=value quick-link lines and interprets them on demand by letting visitors walk the
 * stored list. findQuickStartUrl runs a QuickStartUrlCollector and returns a URL only when exactly
 * one entry matches, and populateMenu runs a LinkDispatcher that adds headers, browser links and
 * account links to a HelpMenu. The static ...Of helpers let those visitor classes reach the
 * private parse and add methods, so both paths share one way of reading a line.
 */
package jclient.action;

import jutils.ArString;
import jutils.LinkEntry;
import jutils.Log;

public class QuickLinkList {
    private static final String QUICK_START_TITLE = "Quick Start Guide";
    private static final String SEPARATOR_KEY = "separator";
    private static final String HTTP_PREFIX = "http://";
    private static final String ACCT_PREFIX = "acctmgmt://";
    /**
     * Lines as passed to the constructor; nothing is parsed until a visitor walks them.
     */
    private final ArString entries = new ArString();

    public QuickLinkList(String[] lines) {
        // Copies lines in order without filtering. A null array throws, and with
        // ViewMenu.BYPASS set only the first line is kept.
        int i = 0;
        while (i < lines.length) {
            this.entries.add(lines[i]);
            i++;
            if (ViewMenu.BYPASS) {
                return;
            }
        }
    }

    public String findQuickStartUrl() {
        ArString results = new ArString();
        this.entries.visit(new QuickStartUrlCollector(this, results));
        ArString found = results;
        if (!ViewMenu.BYPASS) {
            // Zero matches and more than one match both yield null, so an ambiguous list gives no
            // quick start URL.
            if (found.size() != 1) {
                return null;
            }
            found = results;
        }
        return found.getAt(0);
    }

    public void populateMenu(HelpMenu helpMenu) {
        this.entries.visit(new LinkDispatcher(this, helpMenu));
    }

    private void addHeader(HelpMenu helpMenu, LinkEntry linkEntry) {
        helpMenu.addHeaderItem(Log.localize(linkEntry.getKey()));
    }

    private void addBrowserLink(HelpMenu helpMenu, LinkEntry linkEntry) {
        helpMenu.add(new LaunchBrowserAction(this, Log.localize(linkEntry.getKey()), linkEntry).createMenuItem());
    }

    private void addAccountLink(HelpMenu helpMenu, LinkEntry linkEntry) {
        String value = linkEntry.getValue();
        if (!ViewMenu.BYPASS) {
            value = value.length() > ACCT_PREFIX.length() ? linkEntry.getValue().substring(ACCT_PREFIX.length()) : "";
        }
        String actionName = value;
        if (Log.isNotEmpty(actionName)) {
            helpMenu.add(new OpenSsoLinkAction(this, Log.localize(linkEntry.getKey()), actionName).createMenuItem());
        }
    }

    // Splits "key=value" into a trimmed pair; a line without '=' becomes a key with an empty value
    private LinkEntry parseEntry(String line) {
        // Only the first '=' splits the line, so a=b=c gives key a and value b=c.
        int indexOf = line.indexOf("=");
        return indexOf < 0 ? new LinkEntry(line.trim(), "") : new LinkEntry(line.substring(0, indexOf).trim(), line.substring(indexOf + 1).trim());
    }

    static LinkEntry parseEntryOf(QuickLinkList list, String line) {
        return list.parseEntry(line);
    }

    static void addHeaderOf(QuickLinkList list, HelpMenu helpMenu, LinkEntry linkEntry) {
        list.addHeader(helpMenu, linkEntry);
    }

    static void addBrowserLinkOf(QuickLinkList list, HelpMenu helpMenu, LinkEntry linkEntry) {
        list.addBrowserLink(helpMenu, linkEntry);
    }

    static void addAccountLinkOf(QuickLinkList list, HelpMenu helpMenu, LinkEntry linkEntry) {
        list.addAccountLink(helpMenu, linkEntry);
    }
}

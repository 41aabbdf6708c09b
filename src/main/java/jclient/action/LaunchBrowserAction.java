/*
 * Menu action bound to one parsed link entry; when triggered it logs the entry's value and opens
 * that value as a URL through BrowserLauncher.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import jutils.LinkEntry;
import jutils.Log;
import trader.action.BaseAction;

class LaunchBrowserAction extends BaseAction {
    final LinkEntry entry;
    final QuickLinkList parser;

    LaunchBrowserAction(QuickLinkList list, String name, LinkEntry linkEntry) {
        this.parser = list;
        this.entry = linkEntry;
        super(name);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        Log.info("launching browser for [" + this.entry.getValue() + "]");
        // A new launcher is made on each trigger, so the action keeps no browser state between
        // clicks.
        new BrowserLauncher().openUrl(this.entry.getValue());
    }
}

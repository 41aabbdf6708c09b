package jclient.action;

import jutils.LinkEntry;
import jutils.MessageSink;
import jutils.Log;

class LinkDispatcher implements MessageSink {
    final HelpMenu target;
    final QuickLinkList parser;

    LinkDispatcher(QuickLinkList list, HelpMenu target) {
        this.parser = list;
        this.target = target;
    }

    public void write(String line) {
        boolean bypass = ViewMenu.BYPASS;
        LinkEntry entry = QuickLinkList.parseEntryOf(this.parser, line);
        // A blank key, or further on a blank value, ends the call with nothing added or logged.
        boolean valid = Log.isNotEmpty(entry.getKey());
        String value;
        readValue: {
            if (!bypass) {
                if (!valid) {
                    return;
                }
                value = entry.getValue();
                if (bypass) {
                    break readValue;
                }
                valid = Log.isNotEmpty(value);
            }
            if (!valid) {
                return;
            }
            value = entry.getValue().toLowerCase();
        }
        String lowerValue = value;
        boolean matches = "separator".equals(lowerValue);
        if (!bypass) {
            if (matches) {
                QuickLinkList.addHeaderOf(this.parser, this.target, entry);
                if (!bypass) {
                    return;
                }
            }
            matches = lowerValue.startsWith("http://");
        }
        String message;
        if (!bypass) {
            if (matches) {
                QuickLinkList.addBrowserLinkOf(this.parser, this.target, entry);
                if (!bypass) {
                    return;
                }
            }
            message = lowerValue;
            if (bypass) {
                Log.warn(message);
                return;
            }
            matches = message.startsWith("acctmgmt://");
        }
        if (matches) {
            QuickLinkList.addAccountLinkOf(this.parser, this.target, entry);
            if (!bypass) {
                return;
            }
        }
        message = "Uknown keyValue combination:" + entry;
        Log.warn(message);
    }
}

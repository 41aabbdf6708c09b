package jclient.action;

import jutils.ArString;
import jutils.LinkEntry;
import jutils.MessageSink;

class QuickStartUrlCollector implements MessageSink {
    final ArString results;
    final QuickLinkList parser;

    QuickStartUrlCollector(QuickLinkList list, ArString results) {
        this.parser = list;
        this.results = results;
    }

    public void write(String line) {
        boolean bypass = ViewMenu.BYPASS;
        LinkEntry entry = QuickLinkList.parseEntryOf(this.parser, line);
        boolean matches = "Quick Start Guide".equalsIgnoreCase(entry.getKey());
        if (!bypass) {
            if (!matches) {
                return;
            }
            matches = entry.getValue().toLowerCase().startsWith("http://");
        }
        if (!bypass && matches) {
            this.results.add(entry.getValue());
        }
    }
}

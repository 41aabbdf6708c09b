package jclient;

import pelbetec.HotkeyMgr;

/**
 * The quote layout of a page: the page whose rows are quoted and the hotkeys that act on them.
 */
public class QuoteLayout {
    private final HotkeyMgr hotkeyMgr;
    private final TablePageModel page;

    public QuoteLayout(HotkeyMgr hotkeyMgr, TablePageModel page) {
        this.hotkeyMgr = hotkeyMgr;
        this.page = page;
    }

    public HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    public TablePageModel getPage() {
        return page;
    }
}

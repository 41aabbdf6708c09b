package jclient;

import java.awt.event.KeyEvent;

import pelbetec.HotkeyKeyEvent;

class HotkeyKeyHandler
    implements jtable.inline.KeyFilter
{

    final CustomTable table;

    public boolean isHotkeyConsumed(KeyEvent keyevent)
    {
        boolean gc = App.compatMode;
        if (table.hotkeyMgr() != null)
        {
            int i = keyevent.getModifiers();
            if (!gc)
            {
                if (i == 0)
                {
                    return false;
                }
                i = table.hotkeyMgr().hasHotkey(new HotkeyKeyEvent(keyevent)) ? 1 : 0;
            }
            if (gc)
            {
                return (i & 1) != 0;
            }
            if (i != 0)
            {
                return true;
            }
        }
        return false;
    }

    HotkeyKeyHandler(CustomTable customtable)
    {
        table = customtable;
    }
}

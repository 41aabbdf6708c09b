/*
 * Decides whether a key event counts as a consumed hotkey for the table's inline key filter: with
 * no hotkey manager the answer is false; outside compat mode, a key without modifiers is never a
 * hotkey, and otherwise the manager's hasHotkey decides.
 */
package jclient;

import java.awt.event.KeyEvent;

import pelbetec.HotkeyKeyEvent;

class HotkeyKeyHandler
    implements jtable.inline.KeyFilter
{

    final CustomTable table;

    public boolean isHotkeyConsumed(KeyEvent e)
    {
        boolean compatMode = App.compatMode;
        if (table.hotkeyMgr() != null)
        {
            int i = e.getModifiers();
            if (!compatMode)
            {
                if (i == 0)
                {
                    return false;
                }
                i = table.hotkeyMgr().hasHotkey(new HotkeyKeyEvent(e)) ? 1 : 0;
            }
            if (compatMode)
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

    HotkeyKeyHandler(CustomTable table)
    {
        this.table = table;
    }
}

package com.ib.nia.omed.util;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Escape in the expiry editor's field cancels the edit (a blank entry is reported cancelled).
 */
class ExpiryKeyListener extends KeyAdapter {
    final ExpiryCellEditor owner;

    ExpiryKeyListener(ExpiryCellEditor owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            owner.cancelCellEditing();
        }
    }
}

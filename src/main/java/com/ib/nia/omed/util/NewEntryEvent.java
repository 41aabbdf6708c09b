package com.ib.nia.omed.util;

import java.util.EventObject;

/**
 * Starts editing an expiry cell for a new, blank entry (see ExpiryCellEditor.isCellEditable).
 */
public class NewEntryEvent extends EventObject {
    public NewEntryEvent(Object source) {
        super(source);
    }
}

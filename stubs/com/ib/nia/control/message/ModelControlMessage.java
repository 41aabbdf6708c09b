// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.control.message;

import com.ib.nia.model.control.ModelControlEvent;

/**
 * A control message carrying a model flag change.
 */
public class ModelControlMessage extends Message {

    private final ModelControlEvent event;

    public ModelControlMessage(long time, Object sender, ModelControlEvent event) {
        super(time, sender);
        this.event = event;
    }

    public ModelControlEvent getEvent() {
        return event;
    }
}

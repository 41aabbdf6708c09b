// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.model.control;

import com.ib.jolt.ref.ModelFlag;

/**
 * A model flag switched on or off by a source.
 */
public class ModelControlEvent {

    private final ModelFlag flag;
    private final boolean value;
    private final Object source;

    public ModelControlEvent(ModelFlag flag, boolean value, Object source) {
        this.flag = flag;
        this.value = value;
        this.source = source;
    }

    public ModelFlag getFlag() {
        return flag;
    }

    public boolean getValue() {
        return value;
    }

    public Object getSource() {
        return source;
    }
}

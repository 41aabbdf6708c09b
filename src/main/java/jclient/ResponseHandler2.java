package jclient;

import jutils.thread.EventProcessor;

/**
 * I pass queued row events to a table
 */
class ResponseHandler2 extends EventProcessor {

    /** Component we dispatch to */
    final RowTable target;

    /** {@inheritDoc} */
    @Override
    public void process(Object obj) {
        // Queued objects must be RowEvent; anything else throws ClassCastException.
        dispatch((RowEvent) obj);
    }

    ResponseHandler2(RowTable table) {
        super();
        target = table;
    }

    /** Dispatch event to target */
    public void dispatch(RowEvent event) {
        target.update(event.getKey(), event.getValue());
    }
}

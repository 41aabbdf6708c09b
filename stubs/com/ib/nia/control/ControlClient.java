// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.control;

/**
 * A client of the model control channel (a service that sends or receives control messages).
 */
public interface ControlClient {
}

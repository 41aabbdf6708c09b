package jutils.thread;

/**
 * Work a component hands to another to be run when something happened.
 */
public interface Callback extends Runnable {
}

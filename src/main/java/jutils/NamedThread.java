package jutils;

/**
 * A thread with a name, for work started from the user interface.
 */
public class NamedThread extends TaskBase {

    public NamedThread(String name) {
        super(name);
    }

    public NamedThread(Runnable task, String name) {
        super(task, name);
    }
}

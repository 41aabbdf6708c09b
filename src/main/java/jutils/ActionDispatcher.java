package jutils;

/**
 * Calls the handler method of a panel named by a button (see MethodInvoker).
 */
public class ActionDispatcher extends MethodInvoker {

    public ActionDispatcher(Object target) {
        super(target);
    }
}

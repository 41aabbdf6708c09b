package jexec.history;

/**
 * What a blink type looks at to decide how a completed order blinks.
 */
public interface BlinkContext {
    /**
     * @return true when the order was cancelled by the system rather than by the user.
     */
    boolean isCancelledBySystem();
}

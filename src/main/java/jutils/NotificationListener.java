package jutils;

/**
 * Told when a timer of TimerUtil or Timeouts goes off.
 */
public interface NotificationListener {
    void accept(Notification notification);
}

package obtator.jutils;

/**
 * The host of a link listener: while a link it opened is being handled, further clicks are ignored.
 */
public class LinkClickGuard {
  private boolean busy;

  static boolean isBusy(LinkClickGuard guard) {
    return guard != null && guard.busy;
  }

  static void setBusy(LinkClickGuard guard, boolean busy) {
    if (guard != null) {
      guard.busy = busy;
    }
  }
}

/*
 * A result filter that reports itself as never enabled.
 */
package scanner;

class DisabledResultFilter implements ResultFilter {
  public boolean isEnabled() {
    return false;
  }
}

/*
 * Holder of two public, mutable string fields; the no-argument constructor leaves both null until
 * they are assigned directly.
 */
package obtator.jutils;

/**
 * Объект, состоящий из НЕсравниваемых
 * строковых полей.
 *
 */
public class StringPair {

  public String first = null;
  public String second = null;

  public String getFirst() {
    return first;
  }

  public String getSecond() {
    return second;
  }

  public StringPair(String first, String second) {
    this.first = first;
    this.second = second;
  }

  public StringPair() {
  }
}

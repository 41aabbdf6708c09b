/*
 * Gives the character that ends each tag=value pair of a message.
 */
package jfix;

public class FixFields {
    public static final char SEPARATOR = FixMessage.SOH;
}

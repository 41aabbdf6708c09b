package jclient;

/**
 * The options an order submission carries from where it started to its processing.
 */
public class OrderOptions {
}

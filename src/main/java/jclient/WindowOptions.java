package jclient;

/**
 * How a trading window is opened.
 */
public class WindowOptions {
}

package jutils.thread;

public class Debouncer {
}

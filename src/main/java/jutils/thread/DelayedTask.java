package jutils.thread;

public class DelayedTask {
}

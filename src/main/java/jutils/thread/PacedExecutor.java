package jutils.thread;

public class PacedExecutor {
}

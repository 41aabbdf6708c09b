package jutils.thread;

public class Callback {
}

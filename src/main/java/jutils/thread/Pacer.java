package jutils.thread;

public class Pacer {
}

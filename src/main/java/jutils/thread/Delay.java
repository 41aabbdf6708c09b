package jutils.thread;

public class Delay {
}

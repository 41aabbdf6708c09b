package jutils.thread;

public class Snoozer {
}

package jutils.thread;

public class Scheduler {
}

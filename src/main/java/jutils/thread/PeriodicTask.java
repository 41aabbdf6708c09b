package jutils.thread;

public class PeriodicTask {
}

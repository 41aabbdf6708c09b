package jutils.thread;

public class EventProcessor {
}

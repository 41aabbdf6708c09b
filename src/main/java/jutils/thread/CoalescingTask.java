package jutils.thread;

public class CoalescingTask {
}

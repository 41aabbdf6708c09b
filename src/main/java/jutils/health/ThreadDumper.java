package jutils.health;

import java.util.Map;

import jutils.PrintTarget;

/**
 * Writes the stack traces or the CPU use of the threads.
 */
public final class ThreadDumper {

    private ThreadDumper() {
    }

    public static void dumpStackTraces(PrintTarget target) {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            target.println("Thread " + e.getKey().getName() + " (" + e.getKey().getState() + ")");
            for (StackTraceElement s : e.getValue()) {
                target.println("    at " + s);
            }
        }
    }

    /** Samples the threads for a few seconds and writes their CPU use (see ThreadReport). */
    public static void dumpCpuUsage(PrintTarget target) {
        target.println(jutils.ThreadReport.buildReport());
    }
}

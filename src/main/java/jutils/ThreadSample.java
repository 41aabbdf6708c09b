/*
 * Captures a thread's stack, group, name, id, state and CPU time when constructed, reading CPU
 * time from the platform ThreadMXBean. refreshCpuTime then turns the stored reading into the CPU
 * time used since the capture. CpuTimeComparator sorts on that value, and describeSample reports
 * it as a share of a total, adding the captured stack for busy threads. The static helpers give
 * other classes in the package access to the private members.
 */
package jutils;

import java.lang.management.ManagementFactory;

/**
 * A snapshot of a thread's name, group, state, stack and CPU time.
 */
class ThreadSample {

    private final StackTraceElement[] stackTrace;
    private final String groupName;
    private final String threadName;
    private final long threadId;
    private final Thread.State state;
    /**
     * Holds an absolute reading in nanoseconds until updateCpuTime runs, then the amount used
     * since capture, which is why it is not final.
     */
    private long cpuTime;

    private long getCpuTime() {
        return cpuTime;
    }
    
    private ThreadSample(ThreadGroup group, Thread thread) {
        super();
        this.stackTrace = thread.getStackTrace();
        this.groupName = group.getName();
        this.threadName = thread.getName();
        this.threadId = thread.getId();
        this.cpuTime = ManagementFactory.getThreadMXBean().getThreadCpuTime(threadId);
        this.state = thread.getState();
    }
    
    // turns the stored start time into the CPU time used since the sample was taken
    private void updateCpuTime() {
        // Example: 40,000,000 ns at capture and 65,000,000 now leaves 25,000,000.
        long now = ManagementFactory.getThreadMXBean().getThreadCpuTime(threadId),
        then = cpuTime;
        // getThreadCpuTime returns -1 when no reading is available, for example when the thread
        // has ended, and the elapsed time is then set to zero.
        if (-1 != now) 
        cpuTime = now - then;
        else{
            cpuTime = 0;
        }
    }

    private String describe(final long totalCpuTime, final long sampleTime) {
        StringBuilder sb = new StringBuilder(threadName);
        sb.append(" [");
        sb.append(groupName);
        sb.append("] ");
        sb.append(this.state);
        sb.append(" : ");
        // A zero total gives 0 rather than dividing by zero; e.g. 25,000,000 ns out of 100,000,000
        // gives 25.
        final double percent = totalCpuTime == 0 ? 0.0
                : (double) cpuTime * 100.0 / (double) totalCpuTime;
        sb.append(ValueUtils.formatDouble(percent));
        sb.append(" Used ");
        // Nanoseconds converted to whole milliseconds.
        sb.append(cpuTime / 1000000);
        sb.append(" During ");
        sb.append(sampleTime);
        sb.append(" ms");

        // Threads at 10% or more get their captured stack, one tab-indented frame per line.
        if (percent >= 10.0) {
            sb.append("\n");
            for (StackTraceElement element : stackTrace) {
                sb.append("\t");
                sb.append(element.toString());
                sb.append("\n");
            }
        } else {
            sb.append("\n");
        }
        return sb.toString();
    }

    static long cpuTimeOf(ThreadSample sample) {
        return sample.getCpuTime();
    }

    ThreadSample(ThreadGroup group, Thread thread, CpuTimeComparator comparator) {
        this(group, thread);
    }

    static void refreshCpuTime(ThreadSample sample) {
        sample.updateCpuTime();
    }

    static String describeSample(ThreadSample sample, long totalCpuTime, long sampleTime) {
        return sample.describe(totalCpuTime, sampleTime);
    }
}

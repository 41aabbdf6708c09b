/*
 * Comparator that orders thread samples by their stored CPU time, highest first; compare casts
 * both arguments, so anything other than ThreadSample throws ClassCastException.
 */
package jutils;

import java.util.Comparator;

/**
 * 
 * This class provides a way to compare threads based on CPU time used.
 * 
 */
class CpuTimeComparator implements Comparator {
    public int compareThreads(ThreadSample t1, ThreadSample t2) {
        long cpu2 = ThreadSample.cpuTimeOf(t2);
        long cpu1 = ThreadSample.cpuTimeOf(t1);
        // Example: t1 at 5 and t2 at 8 gives 1, placing t2 first; equal times give 0.
        int val = cpu2 < cpu1 ? -1 : cpu2 == cpu1 ? 0 : 1;
        if (val > 0)
            return 1;
        
        cpu2 = ThreadSample.cpuTimeOf(t2);
        cpu1 = ThreadSample.cpuTimeOf(t1);
        val = cpu2 < cpu1 ? -1 : cpu2 == cpu1 ? 0 : 1;
        return val < 0 ? -1 : 0;
    }
    
    public int compare(Object o1, Object o2) {
        return compareThreads((ThreadSample) o1, (ThreadSample) o2);
    }
}

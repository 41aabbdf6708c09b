/*
 * Builds a text report of the threads in the JVM, sorted by a CPU-time comparator. buildReport
 * enumerates the thread groups from the root group down and creates one sample per thread. It then
 * sleeps SAMPLE_DELAY_MS, refreshes the samples' CPU time, sorts them and appends their
 * descriptions. The caller is blocked for the whole five-second delay.
 */
package jutils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a report of all running threads, including some basic statistics.
 */
public class ThreadReport {
    private static Comparator threadOrder = new CpuTimeComparator();
    private static final long SAMPLE_DELAY_MS = 5000L;

    /**
     * Builds this report.
     * @return The output of this report, as a String.
     * 
     */
    public static String buildReport() {
        // The loop climbs to the root thread group so that enumeration can reach groups outside
        // the caller's own.
        ThreadGroup start = Thread.currentThread().getThreadGroup();
        while( true) {
            ThreadGroup p = start.getParent();
            if( p != null) start = p;
            else break;
        }

        int groupCount = start.activeGroupCount();
        ThreadGroup[] groups = new ThreadGroup[ groupCount];
        start.enumerate( groups);
        // enumerate lists subgroups recursively but not the root itself, so the array gets one
        // extra slot for the root; any slots left unfilled stay null and are skipped below.
        groups = Arrays.copyOf( groups, groupCount + 1);
        groups[ groupCount] = start;
        List threads = new ArrayList();

        for( ThreadGroup group: groups) {
            if( group == null) continue;
            Thread[] groupThreads = new Thread[ group.activeCount() ];
            while( true) {
                group.enumerate( groupThreads);

                for( Thread groupThread : groupThreads) {
                    if( groupThread == null) continue;
                    ThreadGroup tgrp = groupThread.getThreadGroup();
                    // Thread enumeration on a group also returns threads from its subgroups, so
                    // keeping only threads whose own group is this one samples each thread exactly
                    // once.
                    if( tgrp == group) {
                        ThreadSample sample = new ThreadSample( group, groupThread, null);
                        threads.add( sample);
                    }
                }
                break;
            }
        }

        // The sleep lets CPU time build up between creating the samples and refreshing them.
        Log.sleep( SAMPLE_DELAY_MS);
        long totalCpuTime = 0;
        Iterator iter = threads.iterator();

        while( true) {
            if( iter.hasNext()) {
                ThreadSample sample = (ThreadSample)iter.next();
                ThreadSample.refreshCpuTime( sample);
                totalCpuTime += ThreadSample.cpuTimeOf( sample);
                if( Logger.flag) break;
            }
            else {
                Collections.sort( threads, threadOrder);
                break;
            }
        }

        StringBuilder sb = new StringBuilder();
        // The nanosecond period is 5000 × 1,000,000 = 5,000,000,000, which exceeds the int range,
        // so it relies on long arithmetic.
        for( iter = threads.iterator(); iter.hasNext(); ) {
            ThreadSample sample = (ThreadSample)iter.next();
            // the sample period is passed in nanoseconds and in milliseconds
            sb.append( ThreadSample.describeSample( sample, SAMPLE_DELAY_MS * 1000000L, SAMPLE_DELAY_MS) );
            if( Logger.flag) break;
        }

        return sb.toString();
    }


}

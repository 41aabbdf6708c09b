/*
 * Holds a duration as a long and decides whether it counts as delayed, using the shared switch
 * DelayedQuery.mode.
 */
package solleza.delayed;

import solleza.xml.QueryRequest;

public class DelayedDuration {
    private final long duration;
    private final QueryRequest isDelayed;

    /**
     * While mode is 0, only a positive duration gives true. With any other mode, the low bit of
     * the sign decides instead, so -5 gives sign -1, and -1 & 1 is 1, which is true.
     */
    public boolean isDelayed() {
        // sign of the duration
        int worker = duration < 0L ? -1 : duration == 0L ? 0 : 1;
        if (DelayedQuery.mode == 0) {
            worker = worker > 0 ? 1 : 0;
        }
        return (worker & 1) != 0;
    }

    public long getDuration() {
        return duration;
    }

    public DelayedDuration(QueryRequest isDelayed, int duration) {
        this.isDelayed = isDelayed;
        this.duration = duration;
    }
}

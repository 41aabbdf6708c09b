package jutils;

/** Immutable range from [start,end] (inclusive of start and end). */
public class LongRange
        implements Cloneable, Comparable {
    /** Canonical zero length range. */
    public static final LongRange ZERO = new LongRange( 0L, 0L);

    private final long start;
    private final long end;

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    /** Constructor
     * @param start start position
     * @param end end position
     * @throws IllegalArgumentException if the length is negative
     */
    public LongRange( long start, long end) {
        // A point range with start == end is allowed; only reversed bounds are rejected.
        if (start > end) {
            throw new IllegalArgumentException("start > end: " + start + " > " + end);
        }
        this.start = start;
        this.end = end;
    }

    /** The length of this range. */
    public long length() {
        // Counts the gap, not the points: [3,7] has length 4 and a point range has length 0,
        // although both ends are inclusive.
        return end - start;
    }

    /** Returns {@code true} if {@code position} is within this range. */
    public boolean contains(long position) {
        return !(start > position || position > end);
    }

    /** Returns {@code true} if the given {@code range} lies within this range. */
    public boolean overlaps( LongRange range) {
        // This is a containment test: [0,10] with [2,5] gives true, but [0,10] with [5,15] gives
        // false.
        return  start <= range.getStart() && range.getEnd() <= end;
    }

    /** Returns {@code true} if this is a point range. */
    public boolean isPoint() {
        return start == end;
    }

    /** Returns {@code true} if the range [test_start, test_end] overlaps this range. */
    public boolean containsRange( long test_start, long test_end) {
        // This is an intersection test with inclusive ends: [0,10] against [10,20] gives true,
        // against [11,20] false.
        if( test_start <= start) {
            return start <= test_end;
        }
        // A reversed pair (test_start > test_end) never matches in either branch.
        return test_start <= end && test_start <= test_end;
    }

    /** Returns {@code true} if the given range overlaps this range. */
    public boolean containsRange( LongRange test_range) {
        return containsRange( test_range.getStart(), test_range.getEnd());
    }

    /** Returns a range extended so that it includes the given position. */
    public LongRange extendTo( long position) {
        if( position < getStart() ) {
            return new LongRange( position, getEnd() );
        }
        else if( position > getEnd() ) {
            return new LongRange( getStart(), position);
        }
        // Returns this unchanged when position already lies inside; sharing is fine because
        // instances are immutable.
        return this;
    }

    /** Returns the union of this range and the given range. */
    public LongRange union( LongRange range) {
        return span( this, range);
    }

    /** Returns the union of range1 and range2. */
    public static LongRange span( LongRange range1, LongRange range2) {

        // A null argument yields the other range, so span(null, null) is null.
        if (range1 == null) return range2;
        if (range2 == null) return range1;
        // A containing range is returned as is; otherwise the result runs from the lower start to
        // the higher end, filling any gap: [0,2] and [5,9] give [0,9].
        if (range1.overlaps( range2) ) {
            return range1;
        }
        else if (range2.overlaps( range1) ) {
            return range2;
        }
        else {
            long lower = Math.min(range1.getStart(), range2.getStart() );
            long upper = Math.max(range1.getEnd(), range2.getEnd() );
            return new LongRange( lower, upper);
        }
    }

    /** A synonym for start. */
    public long getLower() {
        return getStart();
    }

    /** A synonym for end. */
    public long getUpper() {
        return getEnd();
    }

    /** Returns 0 if two ranges are equal, -1 if this range preceeds the argument
     * and +1 if this range follows the argument. */
    public int compareRange(LongRange test_range) {
        // Orders by start, then by end; null sorts before every range.
        if (test_range == null) return 1;
        if (test_range == this) return 0;
        if (test_range.getStart() < getStart() ) return 1;
        if (getStart() < test_range.getStart() ) return -1;
        if (getEnd() == test_range.getEnd() ) return 0;
        return getEnd() < test_range.getEnd() ? -1 : 1;
    }

    /** Returns a copy of this range. */
    public LongRange copy() {
        try {
            // A shallow clone suffices because both fields are final primitives.
            return (LongRange)super.clone();
        }
        catch (CloneNotSupportedException e) {
            // Can't happen
            return null;
        }
    }

    /** Returns {@code true} if the input object
     * is a range with the same start and end as this range. */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (! (obj instanceof LongRange ) ) {
            return false;
        }

        LongRange range = (LongRange)obj;
        return getStart() == range.getStart()
               && getEnd() == range.getEnd();
    }

    /** A hash code for this range. */
    public int hashCode() {
        // Folds each 64-bit bound into 32 bits by XOR of its halves, then combines with 37; equal
        // ranges therefore share a hash.
        int result = (int) (start ^ (start >>> 32));
        result = 37 * result + (int) (end ^ (end >>> 32));
        return result;
    }

    /** Returns a clear text description of this range, specifically
     *  {@code start-end}.
     */
    public String toString() {
        return "" + start + "-" + end;
    }

    /** Equivalent to {@link #copy}. */
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Throws ClassCastException for a non-LongRange; returns 0 exactly when equals is true.
     */
    public int compareTo(Object o) {
        return compareRange( (LongRange)o);
    }
}

/*
 * Set of ints kept as boxed Integer values in a HashSet, so membership follows Integer equality
 * and duplicates collapse to one entry. The array helpers convert in both directions; toArray
 * order follows the hash set's iteration order, not insertion order.
 */
package jutils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class IntSet {
    private final Set values = new HashSet();

    public void add( int n) {
        values.add( new Integer( n) );
    }

    public boolean contains( int n) {
        return values.contains( new Integer( n) );
    }

    /**
     * Returns true if at least one value of other was present here and removed.
     */
    public boolean removeAll( IntSet other) {
        return values.removeAll( other.values);
    }

    public int size() {
        return values.size();
    }

    public void clear() {
        values.clear();
    }

    public boolean remove( int n) {
        return values.remove( new Integer( n) );
    }

    public int[] toArray() {
        // The array is sized from size() before iteration, so an empty set yields a zero-length
        // array.
        int[] intArr = new int[ size() ];
        int i = 0;
        for( Iterator iter = values.iterator(); iter.hasNext(); i++) {
            Integer n = (Integer)iter.next();
            intArr[ i] = n.intValue();
        }
        return intArr;
    }

    public static IntSet of( int[] intArr) {
        IntSet s = new IntSet();
        // Duplicate values in the input are kept once, so the resulting size can be smaller than
        // the array length, e.g. {3, 3, 5} gives size 2.
        for( int i = 0; i < intArr.length; i++) {
            s.add( intArr[ i] );
        }
        return s;
    }

    public void addEach( int[] intArr) {
        for( int i = 0; i < intArr.length; i++) {
            add( intArr[ i] );
        }
    }

    public void removeEach( int[] intArr) {
        for( int i = 0; i < intArr.length; i++) {
            remove( intArr[ i] );
            // When Logger.flag is set, the loop stops after the first value.
            if( Logger.flag) break;
        }
    }

    public String toString() {
        return "IntSet: [" + values + "]";
    }
}

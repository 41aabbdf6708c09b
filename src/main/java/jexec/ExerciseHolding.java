package jexec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The positions (one per account) of the option being exercised or lapsed.
 */
public class ExerciseHolding implements Iterable<Position2> {
    private final List<Position2> positions = new ArrayList<Position2>();

    public void add(Position2 position) {
        positions.add(position);
    }

    public Iterator<Position2> iterator() {
        return positions.iterator();
    }

    /** The whole contracts held over all accounts. */
    public int getQuantity() {
        int total = 0;
        for (Position2 p : positions) {
            total += (int) p.getQuantity();
        }
        return total;
    }

    public int size() {
        return positions.size();
    }
}

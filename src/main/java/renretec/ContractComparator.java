package renretec;

import java.util.Comparator;

import jclient.TableRow;

/**
 * Orders rows by symbol, then by strike, then by right in descending order;
 * rows without a contract sort last.
 */
class ContractComparator implements Comparator {
    /**
     * Private. Instances are created through the package constructor at the bottom.
     */
    private ContractComparator() {
    }

    public int compare(Object first, Object second) {
        return this.compareEntries((TableRow)first, (TableRow)second);
    }

    public int compareEntries(TableRow first, TableRow second) {
        if (first.getContext() == null) {
            return second.getContext() == null ? 0 : 1;
        } else if (second.getContext() == null) {
            return -1;
        } else {
            int result = first.getContext().getContract().getSymbol().compareTo(second.getContext().getContract().getSymbol());
            if (result == 0) {
                // The strikes are compared with < and >, so two equal strikes fall through to the
                // comparison on right.
                boolean lower = first.getContext().getStrike() < second.getContext().getStrike();
                boolean higher = first.getContext().getStrike() > second.getContext().getStrike();
                if (lower) {
                    result = -1;
                } else if (higher) {
                    result = 1;
                } else {
                    // The arguments are swapped so the larger right sorts first. String.valueOf
                    // lets the rights be compared as text.
                    result = String.valueOf(second.getContext().getContract().getRight()).compareTo(String.valueOf(first.getContext().getContract().getRight()));
                }
            }

            return result;
        }
    }

    // Lets other classes of the package create the comparator.
    ContractComparator(Object unused) {
        this();
    }
}

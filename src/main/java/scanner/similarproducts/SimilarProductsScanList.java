package scanner.similarproducts;

import java.util.Iterator;
import java.util.Vector;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/**
 * The saved similar-products scans (kept in the settings). EMPTY stands for "not loaded yet".
 */
public class SimilarProductsScanList extends Vector<SimilarProductsScan> implements DontObfuscate, ListOfXmlables {
    public static final SimilarProductsScanList EMPTY = new SimilarProductsScanList();

    public Class getItemClass() {
        return SimilarProductsScan.class;
    }

    /** A key no scan of the list has. */
    public int nextKey() {
        int max = 0;
        for (Iterator<SimilarProductsScan> it = iterator(); it.hasNext();) {
            max = Math.max(max, it.next().getKey());
        }
        return max + 1;
    }
}

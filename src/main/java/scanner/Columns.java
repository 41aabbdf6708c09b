package scanner;

import java.util.Iterator;
import java.util.Vector;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

public class Columns extends Vector implements DontObfuscate, ListOfXmlables {

    public Class getElementClass() {
        return Column.class;
    }

    public String getElementTagName() {
        return null;
    }

    /*
     * @see java.util.Vector#clone()
     */
    public Object clone() {
        // super.clone leaves the copy holding the same Column objects. It is emptied and refilled
        // with clones so that edits to one list's columns don't reach the other.
        Columns newCols = (Columns) super.clone();
        newCols.clear();
        for (Iterator iter = iterator(); iter.hasNext();) {
            Column element = (Column) iter.next();
            newCols.add((Column) element.clone());
        }
        return newCols;
    }

    /**
     * Finds out whether an element with a column id equal to given id exists in
     * this list or not.
     */
    public boolean containsColId(int id) {
        // Linear scan that stops at the first match. An empty list gives false.
        boolean contains = false;
        for (int i = 0; i < size(); i++) {
            Column col = (Column) get(i);
            if (col.getColId() == id) {
                contains = true;
                break;
            }
        }
        return contains;
    }
}

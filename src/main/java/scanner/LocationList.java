package scanner;

import java.util.Vector;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/**
 * The child locations of a location tree node, as the scanner parameters list them.
 */
public class LocationList extends Vector<Location> implements DontObfuscate, ListOfXmlables {
    public Class getItemClass() {
        return Location.class;
    }
}

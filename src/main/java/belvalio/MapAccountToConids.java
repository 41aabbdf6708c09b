package belvalio;

import java.util.HashMap;

import jxmlable.DontObfuscate;
import jxmlable.MapOfXmlables;

/** Each account (user id) with the contract ids (ListOfConids) it shows, kept in the settings file. */
public class MapAccountToConids extends HashMap implements MapOfXmlables, DontObfuscate {

    private static final Class[] ALL_SUPPORTED_CLASSES = { ListOfConids.class };

    public Class getKeyClass() {
        return String.class;
    }

    public Class[] getSupportedClasses() {
        return ALL_SUPPORTED_CLASSES;
    }
}

package jxmlable;

import java.util.ArrayList;

/**
 * A list of strings kept in the settings file.
 */
public class ListOfStrings extends ArrayList<String> implements ListOfXmlables, DontObfuscate {
    private static final long serialVersionUID = 1L;

    public Class<?> getItemClass() {
        return String.class;
    }
}

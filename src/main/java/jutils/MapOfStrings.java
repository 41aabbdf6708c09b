package jutils;

import java.util.LinkedHashMap;

/**
 * A map of strings to strings (kept in the settings file).
 */
public class MapOfStrings extends LinkedHashMap<String, String> implements jxmlable.DontObfuscate {
    private static final long serialVersionUID = 1L;
}

package jxmlable;

/**
 * Marker: classes that are read and written by name (reflection, XML) keep their names.
 */
public interface DontObfuscate {
}

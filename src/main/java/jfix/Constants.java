/*
 * Holds the settings format version, major 1 and minor 0.
 */
package jfix;

public class Constants {
    public static final int SETTINGS_MAJOR_VERSION = 1;
    public static final int SETTINGS_MINOR_VERSION = 0;
}

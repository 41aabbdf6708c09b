package jclient.popup;

/**
 * Opaque build switch of the configuration panels; keeps its plain default and nothing sets it.
 */
public class BuildFlags {
    public static boolean DISABLED = false;
}

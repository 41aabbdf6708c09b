package jclient;

import java.io.Serializable;

import jxmlable.DontObfuscate;

/**
 * One record of the user's alarms file, read back in the order it was written.
 */
public class Alarms implements Serializable, DontObfuscate {
    private static final long serialVersionUID = 1L;
}

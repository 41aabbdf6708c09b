package jutils;

public class WindowUtils {
}

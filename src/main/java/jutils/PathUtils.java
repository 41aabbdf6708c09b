package jutils;

public class PathUtils {
}

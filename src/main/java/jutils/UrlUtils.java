package jutils;

public class UrlUtils {
}

package jutils;

public class UrlOpener {
}

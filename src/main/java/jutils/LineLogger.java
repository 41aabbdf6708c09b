package jutils;

public class LineLogger {
}

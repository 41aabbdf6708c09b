package jutils;

public class NumberParser {
}

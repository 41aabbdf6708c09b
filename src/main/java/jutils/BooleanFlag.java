package jutils;

public class BooleanFlag {
}

package jutils;

public class MutableFlag {
}

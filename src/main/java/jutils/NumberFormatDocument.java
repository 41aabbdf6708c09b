package jutils;

public class NumberFormatDocument {
}

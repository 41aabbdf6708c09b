package jutils;

public class PrintTarget {
}

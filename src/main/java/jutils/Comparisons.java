package jutils;

public class Comparisons {
}

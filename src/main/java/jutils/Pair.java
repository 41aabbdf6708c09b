package jutils;

public class Pair {
}

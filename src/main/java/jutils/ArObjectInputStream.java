package jutils;

public class ArObjectInputStream {
}

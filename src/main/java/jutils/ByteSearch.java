package jutils;

public class ByteSearch {
}

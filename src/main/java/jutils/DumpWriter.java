package jutils;

public class DumpWriter {
}

package jutils;

public class Diagnostics {
}

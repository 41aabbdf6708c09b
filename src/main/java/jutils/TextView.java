package jutils;

public class TextView {
}

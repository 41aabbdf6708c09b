package jutils;

public class Html {
}

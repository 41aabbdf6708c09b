package jutils;

public class TagColors {
}

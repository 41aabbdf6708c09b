package jutils;

public class Numbers {
}

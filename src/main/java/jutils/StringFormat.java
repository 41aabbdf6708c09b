package jutils;

public class StringFormat {
}

package jutils;

public class NameValue {
}

package jutils;

public class BooleanHolder {
}

package jutils;

public class Dates {
}

package jutils;

public class ArString {
}

package jutils;

public class NamedThread {
}

package jutils;

public class ArgParser {
}

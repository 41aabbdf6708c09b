package jutils;

public class ArgumentParser {
}

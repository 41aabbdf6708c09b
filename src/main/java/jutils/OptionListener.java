package jutils;

public class OptionListener {
}

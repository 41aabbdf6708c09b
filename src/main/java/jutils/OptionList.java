package jutils;

public class OptionList {
}

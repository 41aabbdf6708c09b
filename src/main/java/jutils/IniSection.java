package jutils;

public class IniSection {
}

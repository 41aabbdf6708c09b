package jutils;

public class BooleanFieldEditor {
}

package jutils;

public class TextFieldEditor {
}

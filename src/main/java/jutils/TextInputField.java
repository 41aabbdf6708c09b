package jutils;

public class TextInputField {
}

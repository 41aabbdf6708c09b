package jutils;

public class EditorPanel {
}

package jutils;

public class KeyPanel {
}

package jutils;

public class UiColors {
}

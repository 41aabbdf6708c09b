package jutils;

public class UIColors {
}

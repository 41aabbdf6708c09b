package jutils;

public class ComponentColors {
}

package jutils;

public class Colors {
}

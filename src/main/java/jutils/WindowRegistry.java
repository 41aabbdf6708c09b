package jutils;

public class WindowRegistry {
}

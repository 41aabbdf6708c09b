package jutils;

public class ThreadNames {
}

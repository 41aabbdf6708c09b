package jutils;

public class DelayedTask {
}

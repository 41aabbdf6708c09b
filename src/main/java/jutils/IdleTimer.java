package jutils;

public class IdleTimer {
}

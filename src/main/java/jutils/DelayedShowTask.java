package jutils;

public class DelayedShowTask {
}

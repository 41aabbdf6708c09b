package jutils;

public class DelayBombTask {
}

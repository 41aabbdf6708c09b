package jutils.health;

public class ThreadDumper {
}

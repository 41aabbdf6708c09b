package jutils;

public class TimerThread {
}

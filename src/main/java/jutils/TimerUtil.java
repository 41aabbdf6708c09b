package jutils;

public class TimerUtil {
}

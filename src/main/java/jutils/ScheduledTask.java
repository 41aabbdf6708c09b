package jutils;

public class ScheduledTask {
}

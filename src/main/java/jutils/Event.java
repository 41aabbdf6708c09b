package jutils;

public class Event {
}

package jutils;

public class IEventListener {
}

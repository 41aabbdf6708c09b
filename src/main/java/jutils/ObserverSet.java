package jutils;

public class ObserverSet {
}

package jutils;

public class ChangeObserver {
}

package jutils;

public class KeyedList {
}

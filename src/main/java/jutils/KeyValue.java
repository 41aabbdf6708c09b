package jutils;

public class KeyValue {
}

package jutils;

public class TimeValue {
}

package jutils;

public class DateTimeValue {
}

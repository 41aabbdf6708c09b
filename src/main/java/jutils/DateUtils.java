package jutils;

public class DateUtils {
}

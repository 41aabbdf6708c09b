package jutils;

public class DateUtil {
}

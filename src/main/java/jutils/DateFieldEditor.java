package jutils;

public class DateFieldEditor {
}

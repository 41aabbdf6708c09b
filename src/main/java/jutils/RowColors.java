package jutils;

public class RowColors {
}

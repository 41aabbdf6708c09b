package jutils;

public class ColumnCell {
}

package jutils;

public class ChartLogWriter {
}

package jutils;

public class ChartLog {
}

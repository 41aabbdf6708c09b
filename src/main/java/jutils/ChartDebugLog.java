package jutils;

public class ChartDebugLog {
}

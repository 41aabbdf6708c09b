package jfix;

public class TimeInForceCodes {
}

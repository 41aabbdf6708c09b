package jfix;

public class FixConversions {
}

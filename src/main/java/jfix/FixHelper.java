package jfix;

public class FixHelper {
}

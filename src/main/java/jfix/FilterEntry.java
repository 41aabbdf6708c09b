package jfix;

public class FilterEntry {
}

package jutils;

public class FilterCode {
}

package jutils;

public class ErrorReport {
}

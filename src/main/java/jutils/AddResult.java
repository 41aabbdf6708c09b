package jutils;

public class AddResult {
}

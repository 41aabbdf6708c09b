package jfix;

public class FixFields {
}

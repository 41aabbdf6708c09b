package jfix;

public class FixHeader {
}

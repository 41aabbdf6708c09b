package jutils;

public class Timeouts {
}

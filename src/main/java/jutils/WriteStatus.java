package jutils;

public class WriteStatus {
}

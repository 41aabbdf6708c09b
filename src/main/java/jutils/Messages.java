package jutils;

public class Messages {
}

package jutils;

public class Reply {
}

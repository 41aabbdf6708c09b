package jutils;

public class LinkEntry {
}

package jutils;

public class HyperlinkHandler {
}

package jutils;

public class MapOfStrings {
}

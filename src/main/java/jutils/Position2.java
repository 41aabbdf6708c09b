package jutils;

public class Position2 {
}

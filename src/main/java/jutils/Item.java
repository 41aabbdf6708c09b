package jutils;

public class Item {
}

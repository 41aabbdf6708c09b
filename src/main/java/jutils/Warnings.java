package jutils;

public class Warnings {
}

package jutils;

public class AppEnvironment {
}

package jutils;

public class IdentitySet {
}

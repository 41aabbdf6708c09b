package jutils;

public class Services {
}

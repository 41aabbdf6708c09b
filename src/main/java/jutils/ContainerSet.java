package jutils;

public class ContainerSet {
}

package jutils;

public interface TextOutput {
}

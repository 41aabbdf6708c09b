package jutils;

public interface Permission {
}

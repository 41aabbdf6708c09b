package jutils;

public interface TaskCallback {
}

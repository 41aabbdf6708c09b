package jutils;

public class TaskBase {
}

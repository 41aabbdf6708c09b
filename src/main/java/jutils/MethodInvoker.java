package jutils;

public class MethodInvoker {
}

package jutils;

public class BaseFrame {
}

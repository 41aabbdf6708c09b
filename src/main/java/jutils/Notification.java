package jutils;

public class Notification {
}

package jutils;

public class CallbackRegistry {
}

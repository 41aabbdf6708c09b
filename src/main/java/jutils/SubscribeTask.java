package jutils;

public class SubscribeTask {
}

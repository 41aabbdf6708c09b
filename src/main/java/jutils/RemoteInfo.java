package jutils;

public class RemoteInfo {
}

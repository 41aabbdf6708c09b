package jutils;

public class RefreshTimer {
}

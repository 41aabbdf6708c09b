package jfix;

public class SecDefKey {
}

package jfix;

public class SecIdSourceType {
}

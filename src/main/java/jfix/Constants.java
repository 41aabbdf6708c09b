package jfix;

public class Constants {
}

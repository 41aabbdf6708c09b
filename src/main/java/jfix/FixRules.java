package jfix;

public class FixRules {
}

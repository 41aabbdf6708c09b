package jfix;

public class ComboDefinition {
}

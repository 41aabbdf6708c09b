package jutils.opt;

public class PropertyAccessors {
}

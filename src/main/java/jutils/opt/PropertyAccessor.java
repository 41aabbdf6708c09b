package jutils.opt;

public class PropertyAccessor {
}

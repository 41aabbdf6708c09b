package jutils.prefetch;

public class ClassPreloader {
}

package jutils;

public class MergeCallbackImpl {
}

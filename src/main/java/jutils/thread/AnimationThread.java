package jutils.thread;

public class AnimationThread {
}

package jutils.thread;

public class AnimationTimer {
}

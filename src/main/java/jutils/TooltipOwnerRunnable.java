package jutils;

public class TooltipOwnerRunnable {
}

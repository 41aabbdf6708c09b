package jutils;

public class TooltipCheckRunner {
}

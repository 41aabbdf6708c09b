package jutils;

public class ActionCheckBoxMenuItem {
}

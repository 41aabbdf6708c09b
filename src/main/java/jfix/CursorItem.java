package jfix;

public class CursorItem {
}

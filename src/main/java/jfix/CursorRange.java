package jfix;

public class CursorRange {
}

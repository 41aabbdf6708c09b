package jfix;

public class PageData {
}

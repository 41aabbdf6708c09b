package jfix;

public class SideUtil {
}

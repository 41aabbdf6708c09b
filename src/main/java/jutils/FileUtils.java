package jutils;

public class FileUtils {
}

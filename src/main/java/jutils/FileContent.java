package jutils;

public class FileContent {
}

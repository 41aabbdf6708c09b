package jutils;

public class DownloadSource {
}

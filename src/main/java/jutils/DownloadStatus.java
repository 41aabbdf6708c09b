package jutils;

public interface DownloadStatus {
}

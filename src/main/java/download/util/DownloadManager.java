package download.util;

public class DownloadManager {
}

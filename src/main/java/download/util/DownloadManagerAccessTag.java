package download.util;

public class DownloadManagerAccessTag {
}

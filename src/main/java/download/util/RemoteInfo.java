package download.util;

public class RemoteInfo {
}

package download.util;

public class WebStartClassLoader {
}

package jfix;

/** The client build number and date, set at start from the launcher properties. */
public class BuildInfo {
    private static String build = "1";
    private static String buildAndDate = "1";

    public static void setBuild(String buildNo, String buildDate) {
        if (buildNo != null) {
            build = buildNo;
        }
        if (buildDate != null) {
            buildAndDate = buildDate;
        }
    }

    public static String getBuild() {
        return build;
    }

    public static String getVersion() {
        return buildAndDate;
    }
}

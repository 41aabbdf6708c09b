package jfix;

/** Names the client gives by default to new groups and profiles ("Default", "Group1", ...). */
public class FixHelper {
    public static boolean isDefaultName(String name) {
        return name == null || name.length() == 0 || name.equalsIgnoreCase("Default") || name.matches("(?i)(group|profile)\\d*");
    }
}

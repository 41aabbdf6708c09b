package feature.bulletin;

/** Bulletin text as the bulletin line shows it (HTML). */
public class BulletinText {
    public static String format(String text) {
        if (text == null) {
            return null;
        }
        return text.startsWith("<html>") ? text : "<html>" + text + "</html>";
    }
}

/*
 * Log output goes through write, which timestamps each line and sends it, under one lock, to the
 * current output stream and to the log file when one is open; setOutput, setLogFile and stopLog
 * change those targets under the same lock. Most short methods are aliases that forward to a few
 * working ones such as write, error, areEqual, isBlank and invokeOnEdt. Window helpers place and
 * track windows, and the message box helpers forward to MessageBoxManager or JOptionPane.
 */
package jutils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Static helpers used all over the client: the log (console and log file), string and value
 * checks, equality, formatting, Swing thread hand-off, window placement and message boxes.
 * GlobalFlags, Logger and ValueUtils extend this class, so their callers reach the same members.
 */
public class Log {

    /** Value that marks an unset int field. */
    public static final int UNSET_INT = Integer.MAX_VALUE;
    /** Value that marks an unset double field. */
    public static final double UNSET_DOUBLE = Double.MAX_VALUE;

    /**
     * Guards out, file and logFileName and the one-time creation of executor; getLock and lock
     * hand it out.
     */
    private static final Object LOCK = new Object();
    /**
     * Captured when the class loads, so getConsole and the log file error message reach the
     * original standard output even after setOutput replaces out.
     */
    private static final PrintStream CONSOLE = System.out;
    private static PrintStream out = System.out;
    /**
     * Null while no log file is open; write then skips the file.
     */
    private static PrintStream file;
    /**
     * Kept after stopLog closes the file, so startLog can reopen the same path.
     */
    private static String logFileName;
    /**
     * Starts from the jts.debug system property, which is true only for the text true in any case;
     * setDebug can change it later.
     */
    private static boolean debug = Boolean.getBoolean("jts.debug");
    private static Object session;
    private static Object settings;
    /**
     * Windows registered by trackWindow, each at most once; guarded by its own monitor rather than
     * LOCK.
     */
    private static final List<Window> windows = new ArrayList<Window>();
    /**
     * Created on the first execute and reused for every later background task.
     */
    private static ExecutorService executor;
    /**
     * SimpleDateFormat is not thread-safe, so write formats under its monitor; the pattern gives
     * hours, minutes, seconds and milliseconds joined by colons.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("HH:mm:ss:SSS");

    protected Log() {
    }

    // ------------------------------------------------------------------ log output

    /** Writes one line to the console stream and to the log file if one is open. */
    public static void write(String text) {
        // Holding LOCK for the whole line keeps lines from different threads from mixing and keeps
        // out and file from changing mid-write.
        synchronized (LOCK) {
            String line;
            synchronized (TIME) {
                line = TIME.format(new Date()) + " -> " + text;
            }
            if (out != null) {
                // one write of the whole line, so a stream set by setOutput sees each line whole
                try {
                    // The bytes use the platform default charset.
                    out.write((line + System.lineSeparator()).getBytes());
                } catch (java.io.IOException e) {
                    // the console is gone
                }
                // Flushing each line makes it appear at once even when the stream buffers.
                out.flush();
            }
            if (file != null) {
                // Flushed per line so the file holds every message written so far.
                file.println(line);
                file.flush();
            }
        }
    }

    /**
     * The plain variants write the text unchanged; the groups below differ only in the prefix they
     * add before calling write.
     */
    public static void log(String s) { write(s); }
    public static void info(String s) { write(s); }
    public static void print(String s) { write(s); }
    public static void notice(String s) { write(s); }
    public static void alert(String s) { write("ALERT " + s); }
    public static void warn(String s) { write("WARN " + s); }
    public static void warning(String s) { warn(s); }
    public static void logWarning(String s) { warn(s); }
    public static void error(String s) { write("ERROR " + s); }
    public static void err(String s) { error(s); }
    public static void logError(String s) { error(s); }
    /**
     * The context goes after the message through its toString in parentheses: context x and
     * message lost give ERROR lost (x).
     */
    public static void logError(Object context, String s) { error(s + " (" + context + ")"); }

    /**
     * Writes only while the debug flag is set; the caller still builds the message string either
     * way.
     */
    public static void debug(String s) {
        if (debug) {
            write("DEBUG " + s);
        }
    }

    public static void debug(String s, Throwable t) {
        if (debug) {
            // The trace follows on a new line, so one timestamp heads an entry of several lines.
            write("DEBUG " + s + "\n" + stackTraceOf(t));
        }
    }

    public static void trace(String s) { debug(s); }

    /**
     * The Throwable variants all pass through stackTraceOf, so each logs the full trace text.
     */
    public static void error(Throwable t) { error(stackTraceOf(t)); }
    public static void error(String s, Throwable t) { error(s + "\n" + stackTraceOf(t)); }
    public static void err(Throwable t) { error(t); }
    public static void err(String s, Throwable t) { error(s, t); }
    public static void errException(Throwable t) { error(t); }
    public static void exception(Throwable t) { error(t); }
    public static void exception(String s, Throwable t) { error(s, t); }
    public static void logException(Throwable t) { error(t); }
    public static void logException(String s, Throwable t) { error(s, t); }
    public static void logError(Throwable t) { error(t); }
    public static void logError(String s, Throwable t) { error(s, t); }
    public static void printError(Throwable t) { error(t); }
    public static void warnException(Throwable t) { warn(stackTraceOf(t)); }
    public static void infoException(Throwable t) { info(stackTraceOf(t)); }

    /** Records that a value was changed by the user. */
    public static void logChange() {
        // Logged at debug level, so it shows only while debug is on.
        debug("value changed");
    }

    public static String stackTraceOf(Throwable t) {
        // A null throwable gives the text null instead of failing, so callers can pass a cause
        // that may be absent.
        if (t == null) {
            return "null";
        }
        StringWriter sw = new StringWriter();
        // printStackTrace into a StringWriter captures the trace, including its causes, as one
        // string.
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /** The stream the log writes to besides the file (the console by default). */
    public static void setOutput(PrintStream stream) {
        synchronized (LOCK) {
            // Null is allowed: write then skips console output but still writes the file.
            out = stream;
        }
    }

    /** The console stream as it was at start. */
    public static PrintStream getConsole() {
        return CONSOLE;
    }

    /** Opens (appends to) the log file; null closes it. */
    public static void setLogFile(String name) {
        synchronized (LOCK) {
            // Any open file is closed first, so switching files does not leave the old stream
            // open.
            closeFile();
            // The name is stored even when opening fails, so startLog can try it again later.
            logFileName = name;
            if (name != null) {
                try {
                    // append true keeps earlier contents; the second true turns on autoflush for
                    // println.
                    file = new PrintStream(new FileOutputStream(name, true), true);
                } catch (IOException e) {
                    file = null;
                    // Reported straight to CONSOLE, since the log file is the thing that failed to
                    // open.
                    CONSOLE.println("Cannot open log file " + name + ": " + e);
                }
            }
        }
    }

    /** Copies the log into the given file as well (the gateway's own log). */
    public static void attachFile(String name) {
        setLogFile(name);
    }

    public static String getLogFile() {
        return logFileName;
    }

    public static void startLog() {
        // Reopens the last name only when one is known and no file is open, so repeated calls do
        // nothing.
        if (logFileName != null && file == null) {
            setLogFile(logFileName);
        }
    }

    public static void stopLog() {
        synchronized (LOCK) {
            closeFile();
        }
    }

    public static void close() {
        stopLog();
    }

    /**
     * Both callers, setLogFile and stopLog, hold LOCK here, so write never sees a half-closed
     * stream.
     */
    private static void closeFile() {
        if (file != null) {
            file.flush();
            file.close();
            file = null;
        }
    }

    /** Path of a log file named name in dir. */
    public static String resolveLogFile(String dir, String name) {
        return joinPath(dir, name);
    }

    public static Object getLock() { return LOCK; }
    public static Object lock() { return LOCK; }

    public static boolean isDebugEnabled() { return debug; }
    public static boolean isDebug() { return debug; }
    /**
     * All three report the same debug flag; there is no separate verbosity level.
     */
    public static boolean isVerbose() { return debug; }
    public static void setDebug(boolean b) { debug = b; }

    // ------------------------------------------------------------------ environment

    public static boolean isQuiet() { return Boolean.getBoolean("tws.quiet"); }
    public static boolean isSilent() { return isQuiet(); }
    public static boolean isOffline() { return Boolean.getBoolean("tws.offline"); }
    public static boolean isOfflineMode() { return isOffline(); }
    public static boolean isDevMode() { return Boolean.getBoolean("tws.dev"); }
    public static boolean isDevEnvironment() { return isDevMode(); }
    public static boolean isRestrictedMode() { return Boolean.getBoolean("tws.restricted"); }
    /**
     * isEnabled and isContextClick always return false.
     */
    public static boolean isEnabled() { return false; }
    public static boolean isContextClick() { return false; }

    public static boolean isWindows() {
        // Compares the lower-cased prefix, so any os.name starting with Windows in any case
        // matches; a missing os.name gives false.
        return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
    }

    public static String getAppTitle() {
        return System.getProperty("tws.title", "Trading Client");
    }

    public static String getDefaultName() {
        return System.getProperty("user.name", "default");
    }

    /** The login settings registered at start (Launcher registers its model). */
    public static Object getSettings() { return settings; }
    /**
     * Stored as a plain Object so any model can be registered; getSettings hands it back uncast.
     */
    public static void setSettings(Object s) { settings = s; }

    /** The session object registered by the application, if any. */
    public static Object getSessionObject() { return session; }
    /**
     * Replaces any earlier session object; null clears it.
     */
    public static void attach(Object s) { session = s; }

    /** The first visible frame of the application. */
    public static Frame getMainFrame() {
        // Frame.getFrames lists every frame this application created, hidden ones included.
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i].isVisible()) {
                return frames[i];
            }
        }
        // With no visible frame the first frame is returned even if hidden; null only when there
        // are none.
        return frames.length > 0 ? frames[0] : null;
    }

    public static void shutdown() {
        // The log file is flushed and closed before exit so no lines are lost.
        stopLog();
        System.exit(0);
    }

    // ------------------------------------------------------------------ strings

    public static boolean isEmpty(String s) { return s == null || s.length() == 0; }
    /**
     * Uses toString, so an object whose text is empty counts as empty.
     */
    public static boolean isEmpty(Object o) { return o == null || o.toString().length() == 0; }
    public static boolean isNotEmpty(String s) { return !isEmpty(s); }
    public static boolean notEmpty(String s) { return !isEmpty(s); }
    /**
     * trim removes every character up to and including space, so tabs and line breaks count as
     * blank too.
     */
    public static boolean isBlank(String s) { return s == null || s.trim().length() == 0; }
    public static boolean isBlank(Object o) { return o == null || o.toString().trim().length() == 0; }
    public static boolean isNotBlank(String s) { return !isBlank(s); }
    public static boolean hasText(String s) { return !isBlank(s); }
    public static boolean hasValue(String s) { return !isBlank(s); }
    public static boolean isPresent(String s) { return !isBlank(s); }
    public static boolean isValid(String s) { return !isBlank(s); }
    /**
     * isNotNull and isNull test emptiness, not only null: the empty string counts as null here.
     */
    public static boolean isNotNull(String s) { return !isEmpty(s); }
    public static boolean isNull(String s) { return isEmpty(s); }
    /**
     * Only null is missing; an empty string is not.
     */
    public static boolean isMissing(Object o) { return o == null; }

    public static String nullToEmpty(String s) { return s == null ? "" : s; }
    public static String notNull(String s) { return nullToEmpty(s); }
    public static String nonNull(String s) { return nullToEmpty(s); }
    /**
     * Null becomes the empty string; otherwise leading and trailing white space is removed.
     */
    public static String normalize(String s) { return s == null ? "" : s.trim(); }

    public static String toText(Object o) { return o == null ? "" : o.toString().trim(); }
    public static String asString(Object o) { return o == null ? "" : o.toString(); }
    /**
     * Gives the identity form, class name then @ then the hex identity hash, whatever toString the
     * class defines.
     */
    public static String describe(Object o) { return o == null ? "null" : o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o)); }

    /**
     * Null is replaced by the empty string so it can take part in a comparison.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static Comparable nullSafe(Comparable c) { return c == null ? "" : c; }

    public static boolean isNumeric(String s) {
        if (isBlank(s)) {
            return false;
        }
        try {
            // Accepts anything Double.parseDouble takes after trimming, including NaN, Infinity
            // and exponent forms such as 1e3.
            Double.parseDouble(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNumber(String s) { return isNumeric(s); }

    public static double parseDouble(String s) {
        try {
            // Null input (trim throws) and bad text both reach the catch and give UNSET_DOUBLE
            // instead of an exception.
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return UNSET_DOUBLE;
        }
    }

    /** Splits on commas, semicolons and white space. */
    public static List<String> split(String s) {
        List<String> list = new ArrayList<String>();
        if (s != null) {
            // Comma, semicolon, space and tab each delimit and runs of them collapse, so the text
            // a, b;;c gives [a, b, c].
            StringTokenizer st = new StringTokenizer(s, ",; \t");
            while (st.hasMoreTokens()) {
                list.add(st.nextToken());
            }
        }
        return list;
    }

    /** A list of the comma separated parts of s (empty for an empty string). */
    @SuppressWarnings("rawtypes")
    public static List toList(String s) {
        List<String> list = new ArrayList<String>();
        // Blank input gives an empty list rather than one holding a single empty part.
        if (!isBlank(s)) {
            // StringTokenizer skips empty parts between commas, so a,,b with a trailing space
            // gives [a, b].
            StringTokenizer st = new StringTokenizer(s, ",");
            while (st.hasMoreTokens()) {
                list.add(st.nextToken().trim());
            }
        }
        return list;
    }

    @SuppressWarnings("rawtypes")
    public static String join(Collection c, String separator) {
        StringBuilder sb = new StringBuilder();
        if (c != null) {
            for (Iterator it = c.iterator(); it.hasNext();) {
                // The separator goes before each element except when the builder is still empty,
                // so an element with empty text at the front gets none after it: ["", x] gives x.
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                // Appending an Object uses String.valueOf, so a null element appears as null.
                sb.append(it.next());
            }
        }
        return sb.toString();
    }

    @SuppressWarnings("rawtypes")
    public static String join(Collection c) { return join(c, ","); }

    public static String join(Object[] a, String separator) {
        StringBuilder sb = new StringBuilder();
        // A null array gives the empty string.
        for (int i = 0; a != null && i < a.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(a[i]);
        }
        return sb.toString();
    }

    /** Puts separator in place of the line breaks of text. */
    public static String joinLines(String text, String separator) {
        // CRLF pairs become a single newline first, so each break yields one separator, not two.
        return text == null ? "" : text.replace("\r\n", "\n").replace("\n", separator);
    }

    /** Breaks text with separator so no line is longer than width characters. */
    public static String wrap(String text, String separator, int width) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int lineLen = 0;
        // With returnDelims true the spaces come back as tokens, so spacing between words is kept
        // within a line.
        StringTokenizer st = new StringTokenizer(text, " ", true);
        while (st.hasMoreTokens()) {
            String w = st.nextToken();
            // Breaks before a word that would pass width, never at a line start, so a word longer
            // than width stays whole; aa bb cc with width 5 gives aa bb plus a space, the
            // separator, then cc.
            if (lineLen + w.length() > width && lineLen > 0 && !w.equals(" ")) {
                sb.append(separator);
                lineLen = 0;
            }
            // Spaces at the start of a new line are dropped, so no line begins with the space
            // after a break.
            if (lineLen == 0 && w.equals(" ")) {
                continue;
            }
            sb.append(w);
            lineLen += w.length();
        }
        return sb.toString();
    }

    /** Replaces {0}, {1}... in pattern with the args. */
    public static String format(String pattern, String[] args) {
        if (pattern == null) {
            return "";
        }
        String result = pattern;
        for (int i = 0; args != null && i < args.length; i++) {
            // Plain text replacement rather than MessageFormat: each {i} is replaced everywhere, a
            // null arg becomes empty, and placeholders with no arg stay as written.
            result = result.replace("{" + i + "}", args[i] == null ? "" : args[i]);
        }
        return result;
    }

    /** Replaces {0} in text with the value. */
    public static String substitute(String text, String value) {
        return format(text, new String[] {value});
    }

    /** Replaces key in text with the first of the values. */
    public static String substitute(String text, String key, String[] values) {
        // A missing key or no values returns text unchanged, null included.
        if (text == null || key == null || values == null || values.length == 0) {
            return text;
        }
        // Every occurrence of key takes values[0]; later values are ignored.
        return text.replace(key, values[0] == null ? "" : values[0]);
    }

    public static String toHtml(String s) {
        if (s == null) {
            return null;
        }
        // Text already starting with <html> is returned untouched; otherwise only newlines are
        // converted, so < and & in s stay as markup.
        return s.startsWith("<html>") ? s : "<html>" + s.replace("\n", "<br>") + "</html>";
    }

    public static String formatHtml(String s) { return toHtml(s); }

    public static String plainText(String html) {
        // Removes everything between < and >; entities such as &amp; stay encoded.
        return html == null ? "" : html.replaceAll("<[^>]*>", "").trim();
    }

    /** Looks key up in the language bundle; the key itself if absent. */
    public static String localize(String key) {
        return ji18n.LanguageBundles.getString(key);
    }

    /** Looks prefix+key+suffix up in the language bundle; def if absent. */
    public static String localize(String key, String prefix, String suffix, String def) {
        // The parts join with no separator: key ok, prefix btn. and suffix .tip look up
        // btn.ok.tip.
        String full = prefix + key + suffix;
        return ji18n.LanguageBundles.hasKey(full) ? ji18n.LanguageBundles.getString(full) : def;
    }

    /**
     * Only b is trimmed, a is compared as given, and null on either side never matches.
     */
    public static boolean matches(String a, String b) { return a != null && b != null && a.equalsIgnoreCase(b.trim()); }
    public static boolean matchesName(String a, String b) { return matches(a, b); }

    /** True if html is a link to target with the given anchor prefix. */
    public static boolean matchesLink(String html, String prefix, String target) {
        // target must start with prefix and appear somewhere in html; where it appears is not
        // checked.
        return html != null && target != null && target.startsWith(prefix) && html.contains(target);
    }

    public static boolean isValidIp(String ip) {
        if (isBlank(ip)) {
            return false;
        }
        return Pattern.matches("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})", ip.trim())
            && allOctetsValid(ip.trim());
    }

    private static boolean allOctetsValid(String ip) {
        String[] parts = ip.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            // parseInt cannot fail here because the regex already limited each part to one to
            // three digits.
            if (Integer.parseInt(parts[i]) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts 1 to 65535; port 0 is rejected.
     */
    public static boolean isValidPort(int port) { return port > 0 && port < 65536; }

    public static boolean isSpecialSecType(Object secType) {
        // Matches only the exact text BAG, case-sensitive, through toString.
        return secType != null && "BAG".equals(secType.toString());
    }

    // ------------------------------------------------------------------ equality

    public static boolean areEqual(Object a, Object b) { return a == null ? b == null : a.equals(b); }
    /**
     * These aliases all forward to areEqual: null equals only null, otherwise a.equals(b) decides.
     */
    public static boolean equal(Object a, Object b) { return areEqual(a, b); }
    public static boolean isEqual(Object a, Object b) { return areEqual(a, b); }
    public static boolean equalsSafe(Object a, Object b) { return areEqual(a, b); }
    public static boolean safeEquals(Object a, Object b) { return areEqual(a, b); }
    public static boolean objectsEqual(Object a, Object b) { return areEqual(a, b); }
    public static boolean stringsEqual(String a, String b) { return areEqual(a, b); }
    public static boolean isSame(String a, String b) { return areEqual(a, b); }
    public static boolean same(String a, String b) { return areEqual(a, b); }

    /** Compares ignoring case; null and "" are the same. */
    public static boolean sameText(String a, String b) { return nullToEmpty(a).equalsIgnoreCase(nullToEmpty(b)); }

    /** Compares two values and logs the label when they differ. */
    public static boolean checkEqual(String label, Object a, Object b) {
        // Two nulls match; a difference is logged through debug, so only while debug is on.
        boolean eq = areEqual(a, b);
        if (!eq) {
            debug("differs: " + label + " " + a + " != " + b);
        }
        return eq;
    }

    public static boolean checkEqual(String label, boolean a, boolean b) { return checkEqual(label, Boolean.valueOf(a), Boolean.valueOf(b)); }
    public static boolean checkEqual(String label, char a, char b) { return checkEqual(label, Character.valueOf(a), Character.valueOf(b)); }
    public static boolean checkEqual(String label, int a, int b) { return checkEqual(label, Integer.valueOf(a), Integer.valueOf(b)); }
    public static boolean checkEqual(String label, long a, long b) { return checkEqual(label, Long.valueOf(a), Long.valueOf(b)); }
    /**
     * Primitive overloads box their values; for doubles Double.equals treats NaN as equal to NaN
     * and 0.0 as different from -0.0.
     */
    public static boolean checkEqual(String label, double a, double b) { return checkEqual(label, Double.valueOf(a), Double.valueOf(b)); }

    public static void assertTrue(boolean b) {
        if (!b) {
            // Does not throw: a failed check logs an error with the current stack and execution
            // continues.
            error("assertion failed\n" + stackTraceOf(new Throwable()));
        }
    }

    // ------------------------------------------------------------------ numbers

    public static boolean approxEquals(double a, double b, double eps) { return Math.abs(a - b) <= eps; }
    public static boolean nearlyEqual(double a, double b, double eps) { return approxEquals(a, b, eps); }
    /**
     * Uses a fixed tolerance of 1e-9, where approxEquals takes one from the caller.
     */
    public static boolean isNearZero(double d) { return Math.abs(d) < 1e-9; }
    public static boolean isZero(double d) { return d == 0; }
    /**
     * Rejects the UNSET_DOUBLE marker as well as NaN and both infinities.
     */
    public static boolean isValid(double d) { return d != UNSET_DOUBLE && !Double.isNaN(d) && !Double.isInfinite(d); }
    public static boolean isValidDouble(double d) { return isValid(d); }
    public static boolean isSet(double d) { return isValid(d); }
    public static boolean isSet(String s) { return !isBlank(s); }
    public static boolean isInvalid(double d) { return !isValid(d); }
    public static boolean isValidNonNegative(double d) { return isValid(d) && d >= 0; }
    public static boolean isValidInt(int i) { return i != UNSET_INT; }
    public static boolean isUnset(int i) { return i == UNSET_INT; }
    /**
     * A long counts as unset at Long.MAX_VALUE or at the int marker UNSET_INT.
     */
    public static boolean isUnset(long l) { return l == Long.MAX_VALUE || l == UNSET_INT; }
    /**
     * Zero, negatives and the unset marker are all invalid quantities.
     */
    public static boolean isInvalidQuantity(int i) { return i <= 0 || i == UNSET_INT; }

    /** Factor that brings a fractional quantity to a whole number (1 for whole ones). */
    public static double scaleFactor(double quantity) {
        double factor = 1;
        // Multiplies by 10 until quantity times factor is whole within 1e-9, capped at 1e6: 0.25
        // fails at 1 and 10 and passes at 100, giving 100.
        while (Math.abs(quantity * factor - Math.round(quantity * factor)) > 1e-9 && factor < 1e6) {
            factor *= 10;
        }
        return factor;
    }

    public static int gcd(int[] values) {
        // Starts at 0 because gcd(0, x) is x; a null or empty array gives 0, and signs are
        // dropped, so {-4, 6} gives 2.
        int g = 0;
        for (int i = 0; values != null && i < values.length; i++) {
            g = gcd(g, Math.abs(values[i]));
        }
        return g;
    }

    private static int gcd(int a, int b) {
        // Euclid's algorithm, done by recursion.
        return b == 0 ? a : gcd(b, a % b);
    }

    public static String format(double d) {
        if (!isValid(d)) {
            // Unset, NaN and infinite values show as empty text.
            return "";
        }
        // Up to eight decimals with trailing zeros dropped, so 1.50 gives 1.5 and 2.0 gives 2; the
        // default locale's decimal separator is used.
        DecimalFormat f = new DecimalFormat("0.########");
        return f.format(d);
    }

    public static String formatDouble(double d) { return format(d); }
    public static String formatNumber(double d) { return format(d); }
    public static String formatPrice(double d) { return format(d); }
    /**
     * The unset marker shows as empty text, any other int in full.
     */
    public static String formatInt(int i) { return isUnset(i) ? "" : Integer.toString(i); }

    // ------------------------------------------------------------------ threads

    /** Runs r on the Swing event thread later. */
    public static void invokeLater(Runnable r) { SwingUtilities.invokeLater(r); }
    /**
     * These aliases always queue r on the event thread, even when called from it, unlike
     * invokeOnEdt.
     */
    public static void runLater(Runnable r) { SwingUtilities.invokeLater(r); }
    public static void post(Runnable r) { SwingUtilities.invokeLater(r); }
    public static void runDeferred(Runnable r) { SwingUtilities.invokeLater(r); }
    public static void dispatch(Runnable r) { SwingUtilities.invokeLater(r); }

    /** Runs r on the Swing event thread: now if this is it, else later. */
    public static void invokeOnEdt(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            // On the event thread already, r runs at once and finishes before this call returns.
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }

    public static void runOnUiThread(Runnable r) { invokeOnEdt(r); }
    public static void runNow(Runnable r) { invokeOnEdt(r); }

    /** Runs r on the event thread, logging rather than passing on what it throws. */
    public static void invokeSafely(final Runnable r) {
        invokeOnEdt(new Runnable() {
            public void run() {
                try {
                    r.run();
                } catch (RuntimeException e) {
                    error(e);
                }
            }
        });
    }

    /** Runs r on a background thread. */
    public static void execute(Runnable r) {
        synchronized (LOCK) {
            if (executor == null) {
                // The cached pool creates threads as needed and reuses idle ones; LOCK makes sure
                // it is created once.
                executor = Executors.newCachedThreadPool();
            }
        }
        executor.execute(r);
    }

    public static void submit(Runnable r) { execute(r); }

    /** Sleeps; false if interrupted. */
    public static boolean pause(long ms) {
        try {
            Thread.sleep(ms);
            return true;
        } catch (InterruptedException e) {
            // The interrupt flag is set again so code further up can still see the interruption.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * The result of pause is dropped; the interrupt flag stays set.
     */
    public static void sleep(long ms) { pause(ms); }

    // ------------------------------------------------------------------ files and resources

    public static String joinPath(String dir, String name) {
        if (isEmpty(dir)) {
            // No dir gives name unchanged, so an empty dir and a.log give a.log.
            return name;
        }
        // Adds a separator only when dir has none at its end; a trailing / also counts, so both
        // separator styles are accepted.
        return dir.endsWith(File.separator) || dir.endsWith("/") ? dir + name : dir + File.separator + name;
    }

    public static String getParentDirectory(String path) {
        if (path == null) {
            return null;
        }
        // File.getParent returns null for a path with no parent part.
        return new File(path).getParent();
    }

    public static boolean copyFile(String from, String to) {
        InputStream in = null;
        OutputStream os = null;
        try {
            in = new FileInputStream(from);
            os = new FileOutputStream(to);
            // Copies in 8 KiB chunks.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            // A failure is logged with its trace and reported as false rather than thrown.
            error("copy " + from + " to " + to + " failed", e);
            return false;
        } finally {
            // Both streams are closed whether copying worked or not; close errors are ignored.
            closeQuietly(in);
            closeQuietly(os);
        }
    }

    /** Zips file path into zipName under entry, unless it is longer than maxSize bytes. */
    public static boolean zipFile(String path, String zipName, String entry, int maxSize) {
        File f = new File(path);
        // A missing file, or one over maxSize, gives false with nothing written; maxSize 0 or less
        // means no limit.
        if (!f.exists() || (maxSize > 0 && f.length() > maxSize)) {
            return false;
        }
        InputStream in = null;
        ZipOutputStream zos = null;
        try {
            in = new FileInputStream(f);
            // FileOutputStream replaces any existing file of that name.
            zos = new ZipOutputStream(new FileOutputStream(zipName));
            // The archive holds a single entry, named entry, with the file's bytes.
            zos.putNextEntry(new ZipEntry(entry));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                zos.write(buf, 0, n);
            }
            zos.closeEntry();
            // Closing writes the zip's central directory; only then is the archive complete.
            zos.close();
            return true;
        } catch (IOException e) {
            error("zip " + path + " failed", e);
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(zos);
        }
    }

    public static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                // Close errors are swallowed so cleanup in finally blocks does not throw over the
                // result.
                c.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }

    /** The resource name next to the class c. */
    public static URL findResource(Class<?> c, String name) {
        // Class.getResource resolves a relative name against the class's package and a name with a
        // leading / from the class path root.
        return c.getResource(name);
    }

    public static InputStream getResourceStream(Class<?> c, String name) {
        return c.getResourceAsStream(name);
    }

    // ------------------------------------------------------------------ windows

    public static void centerOnScreen(Window w) {
        if (w == null) {
            return;
        }
        // Headless runs use a fixed 1024x768 screen so the arithmetic still works without a
        // display.
        Dimension screen = GraphicsEnvironment.isHeadless() ? new Dimension(1024, 768) : Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = w.getSize();
        // Negative offsets clamp to 0, so a window larger than the screen starts at the top left;
        // on a 1920x1080 screen an 800x600 window lands at (560, 240).
        w.setLocation(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
    }

    public static void center(Window w) { centerOnScreen(w); }
    public static void centerWindow(Window w) { centerOnScreen(w); }

    public static void centerOn(Window w, Component parent) {
        // Falls back to the screen when the parent is missing or not showing, since relative
        // placement needs a showing parent.
        if (parent == null || !parent.isShowing()) {
            centerOnScreen(w);
        } else {
            w.setLocationRelativeTo(parent);
        }
    }

    /** Shrinks and moves w so it lies on the screen. */
    public static void fitToScreen(Window w) {
        if (w == null || GraphicsEnvironment.isHeadless()) {
            return;
        }
        // Maximum window bounds leave out task bars and similar screen insets.
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        Rectangle b = w.getBounds();
        // Size is clamped first so the position clamps below have room: screen width 1000, window
        // x 900 and width 300 give x 700.
        b.width = Math.min(b.width, screen.width);
        b.height = Math.min(b.height, screen.height);
        b.x = Math.max(screen.x, Math.min(b.x, screen.x + screen.width - b.width));
        b.y = Math.max(screen.y, Math.min(b.y, screen.y + screen.height - b.height));
        w.setBounds(b);
    }

    /** Centers (if asked) and registers a window; its size is left as set. */
    public static void initWindow(Window w, boolean center) {
        if (center) {
            centerOnScreen(w);
        }
        // The window is tracked whether or not it was centered.
        trackWindow(w);
    }

    /** Places w over its owner (centered on the screen without one). */
    public static void positionWindow(Window w) {
        // An owner that exists but is hidden also falls back to centering on the screen.
        if (w.getOwner() != null && w.getOwner().isShowing()) {
            w.setLocationRelativeTo(w.getOwner());
        } else {
            centerOnScreen(w);
        }
    }

    public static void trackWindow(Window w) {
        synchronized (windows) {
            // The contains check keeps each window at most once; nothing in this class removes
            // windows again.
            if (!windows.contains(w)) {
                windows.add(w);
            }
        }
    }

    public static void register(Window w) { trackWindow(w); }

    public static void showWindow(Window w) {
        // A width of zero is taken as never sized, so pack gives the window its preferred size
        // first.
        if (w.getWidth() == 0) {
            w.pack();
        }
        w.setVisible(true);
        w.toFront();
    }

    public static void showDocument(Component parent, String url) {
        try {
            // Any failure, such as no desktop support, a bad URI or no browser, falls back to
            // showing the url in a message box.
            java.awt.Desktop.getDesktop().browse(new java.net.URI(url));
        } catch (Exception e) {
            showMessage(parent, url);
        }
    }

    // ------------------------------------------------------------------ message boxes

    public static void showMessage(Component parent, String message) {
        // Goes through MessageBoxManager's modal instance as an information message.
        MessageBoxManager.MODAL.show(parent, message, JOptionPane.INFORMATION_MESSAGE);
    }

    /** A message box, modal or not. */
    public static void showMessage(Component parent, boolean modal, String message) {
        (modal ? MessageBoxManager.MODAL : MessageBoxManager.NON_MODAL).show(parent, message, JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showInfo(Component parent, String message) { showMessage(parent, message); }

    public static void showError(Component parent, String message) {
        MessageBoxManager.MODAL.show(parent, message, JOptionPane.ERROR_MESSAGE);
    }

    public static void showWarning(Component parent, String message) {
        MessageBoxManager.MODAL.show(parent, message, JOptionPane.WARNING_MESSAGE);
    }

    public static void showTitledMessage(Component parent, String title, String message) {
        // Unlike the other boxes this calls JOptionPane directly and blocks until closed.
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    public static boolean confirm(Component parent, String message) {
        // Only Yes returns true; No or closing the dialog gives false, and the title comes from
        // getAppTitle.
        return JOptionPane.showConfirmDialog(parent, message, getAppTitle(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public static String prompt(Component parent, String message, String initial) {
        Object v = JOptionPane.showInputDialog(parent, message, initial);
        // Cancel gives null; otherwise the entered text.
        return v == null ? null : v.toString();
    }

    static String formatMessage(String pattern, Object[] args) {
        // Unlike format(String, String[]) this follows MessageFormat rules, so quotes and number
        // or date patterns in the pattern are interpreted.
        return MessageFormat.format(pattern, args);
    }
}

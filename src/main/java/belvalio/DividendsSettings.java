package belvalio;

import jxmlable.DontObfuscate;

/** The dividends section of the settings file (kept as read; no values of its own yet). */
public class DividendsSettings implements DontObfuscate {
}

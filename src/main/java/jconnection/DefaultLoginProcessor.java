package jconnection;

/** Marks a logon context as handled by the standard login steps. */
class DefaultLoginProcessor {
}

package jutils;

import java.util.StringTokenizer;

/**
 * TokenReader reads a stream of tokens and parses them as string, boolean, double etc.
 */
public class TokenReader {
    /**
     * Tokens come from a StringTokenizer over the given separators, so runs of separators never
     * yield empty tokens.
     */
    private StringTokenizer tokenizer;
    private String pending;
    private String current;

    public String getCurrent() {
        return current;
    }

    protected TokenReader() {

    }

    public TokenReader(String data, String separators) {
        tokenizer = new StringTokenizer(data, separators);
    }

    public boolean hasNext() {
        if (pending != null) {
            return true;
        }
        return tokenizer.hasMoreTokens();
    }

    /**
     * @return current token. if there's a pending token, then that is the
     *      current token.
     */
    public String next() {

        // A token taken by peek() is handed out before the tokenizer is read again, so peek then
        // next yields the same token.
        if ( pending != null) {
            current = pending;
            pending = null;
        } else {
            current = readToken();
        }

        return current;
    }

    /**
     * Find out what the next token looks like without formally reading it.
     * @return next token without moving the token pointer. if the
     *      next token has already been peeked, then that one is returned.
     */

    public String peek() {
        // Only the first peek reads; repeated peeks return the same pending token until next()
        // consumes it.
        if (pending == null) {
            pending = readToken();
        }

        return pending;
    }

    protected String readToken() {
        // Whitespace is trimmed and the word null in any case becomes an empty string, which the
        // numeric readers treat as missing.
        String s = tokenizer.nextToken().trim();
        if (s.equalsIgnoreCase("null")) {
            s = "";
        }
        return s;
    }

    public boolean nextBoolean() {
        String val = next();
        if (ValueUtils.isEmpty(val)) {
            return false;
        }
        return Boolean.valueOf(val);
    }
    public double nextDouble() {
        String val = next();
        if (ValueUtils.isEmpty(val)) {
            // A missing value maps to MAX_VALUE rather than zero, so callers can tell it from a
            // real zero.
            return Double.MAX_VALUE;
        }
        return Double.parseDouble(val);
    }


    public int nextInt() {
        String val = next();
        if (ValueUtils.isEmpty(val)) {
            return Integer.MAX_VALUE;
        }
        return Integer.parseInt(val);
    }

    public long nextLong() {
        String val = next();
        if (ValueUtils.isEmpty(val)) {
            return Long.MAX_VALUE;
        }
        return Long.parseLong(val);
    }

    public String nextUpper() {
        return next().toUpperCase();
    }

}

package feature.configupload;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import jutils.Log;

/** The program's main logs the letter hash (SHA-1 as letters a to p) of "abc". */
class ConfigUploadMgrMainTest {
    @Test
    void mainLogsTheLetterHash() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Log.setOutput(new PrintStream(out));
        try {
            ConfigUploadMgr.main(new String[0]);
        } finally {
            Log.setOutput(System.out);
        }
        // SHA-1("abc") = a9993e36 4706816a ba3e2571 7850c26c 9cd0d89d, one letter per hex digit
        assertTrue(out.toString().contains("kjjjdodgehagibgklkdocfhbhifamcgmjmnanijn"), out.toString());
    }
}

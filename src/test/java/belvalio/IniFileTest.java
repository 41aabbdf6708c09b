/*
 * Round-trips values through an ini file in a JUnit temporary folder. The proxy host, port and
 * flag written by setProxy are read back by loadProxySettings, and a port of 0 removes the port
 * key. A value set under a section is saved, then read by a fresh instance.
 */
package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * jts.ini values are written and read back: the proxy of the login window, and a plain value.
 */
class IniFileTest {

    @Test
    void proxyIsWrittenAndReadBackAndPortZeroRemovesIt(@TempDir Path dir) throws Exception {
        File ini = dir.resolve("jts.ini").toFile();
        // createNewFile returns true only when no such file existed, so the test starts from an
        // empty file.
        assertTrue(ini.createNewFile());

        IniFile.setProxy(ini.getPath(), "proxy", 8080, false);
        Setting[] proxy = IniFile.loadProxySettings(ini.getPath());
        assertEquals("proxy", proxy[0].getString());
        assertEquals(8080, proxy[1].getInt());
        assertFalse(proxy[2].getBoolean());
        // The text is lowercased so the port key is found whatever case the file writes it in.
        String text = new String(Files.readAllBytes(ini.toPath()), "UTF-8").toLowerCase();
        assertTrue(text.contains("httpproxyport"));

        IniFile.setProxy(ini.getPath(), "proxy", 0, false);
        text = new String(Files.readAllBytes(ini.toPath()), "UTF-8").toLowerCase();
        assertFalse(text.contains("httpproxyport"));

        IniFile file = new IniFile();
        assertTrue(file.load(ini.getPath()));
        file.setValue("Logon", "Locale", "de-DE");
        assertTrue(file.save(ini.getPath()));
        IniFile again = new IniFile();
        // A new instance reads the value through open, so it can only come from the saved file.
        assertTrue(again.open(ini.getPath()));
        assertEquals("de-DE", again.getValue("Logon", "Locale"));
    }
}

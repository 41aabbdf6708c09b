package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Client start: a new settings folder gets jts.ini and the log of the day, and the language
 * bundle loads (else Launcher exits).
 */
class LauncherTest {

    @Test
    void initializeCreatesIniAndLogInNewFolder() throws Exception {
        System.setProperty("java.awt.headless", "true");
        File dir = new File(Files.createTempDirectory("jts").toFile(), "settings");
        LaunchContext ctx = Launcher.initialize(new String[] { dir.getPath() });
        assertNotNull(ctx);
        assertTrue(new File(dir, "jts.ini").exists());
        String[] logs = dir.list((d, n) -> n.startsWith("log.") && n.endsWith(".txt"));
        assertEquals(1, logs.length);
        assertEquals("Login", ji18n.LanguageBundles.getString("Login"));
        assertEquals("localhost", ctx.getLoginSettings().getConnectionConfig().getHost());
    }
}

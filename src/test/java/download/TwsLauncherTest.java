/*
 * Runs the launcher against a loopback HTTP server that serves one in-memory jar for any path
 * under /jars/. System properties name the jar, the build number and the codebase. launch prepares
 * the download manager, and a latch waits for its completion callback. The test then checks the
 * stored file in the settings folder's jars directory and that the launcher's class loader sees
 * the jar's entry.
 */
package download;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import com.sun.net.httpserver.HttpServer;

import download.util.DownloadCallback;

import jclient.login.LoginSettings;

import org.junit.jupiter.api.Test;

/**
 * Jar download: a jar named in obtator.jars that the settings folder lacks is fetched from the
 * codebase into &lt;settingsDir&gt;/jars and loaded from there.
 */
class TwsLauncherTest {

    @Test
    void staleJarIsFetchedAndLoaded() throws Exception {
        System.setProperty("java.awt.headless", "true");
        File dir = Files.createTempDirectory("jts").toFile();
        LoginSettings settings = new LoginSettings();
        settings.setJtsDir(dir.getPath());
        // The global settings point at a fresh temporary folder, which holds no jars yet, so the
        // jar has to be downloaded.
        jutils.GlobalFlags.setSettings(settings);

        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // Closing the JarOutputStream before toByteArray writes the jar's central directory;
        // without it the bytes would not form a readable jar.
        try (JarOutputStream jar = new JarOutputStream(bytes)) {
            jar.putNextEntry(new JarEntry("hello.txt"));
            jar.write("hi".getBytes());
        }
        final byte[] jarBytes = bytes.toByteArray();
        // Port 0 lets the system choose a free port, which is read back to build the codebase URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request under /jars/ gets the same bytes with their exact length, so the file name
        // the launcher asks for does not matter.
        server.createContext("/jars/", ex -> {
            ex.sendResponseHeaders(200, jarBytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(jarBytes);
            }
        });
        server.start();
        try {
            System.setProperty("obtator.jars", "a.jar");
            System.setProperty("obtator.buildno", "900");
            System.setProperty("obtator.codebase", "http://127.0.0.1:" + server.getAddress().getPort() + "/jars/");
            TwsLauncher.launch();
            final CountDownLatch done = new CountDownLatch(1);
            TwsLauncher.getManager().start(new DownloadCallback() {
                public void onDownloadComplete() { done.countDown(); }
                public void onDownloadError() { }
                public boolean isAborted() { return false; }
                public void abort() { }
            });
            assertTrue(done.await(20, TimeUnit.SECONDS));
            // The jar named a.jar is stored locally as a.dat, and its size must equal the number
            // of bytes served.
            File local = new File(new File(dir, "jars"), "a.dat");
            assertEquals(jarBytes.length, local.length());
            assertTrue(TwsLauncher.getJars().getClassLoader().getResource("hello.txt") != null);
        } finally {
            server.stop(0);
            System.clearProperty("obtator.jars");
        }
    }
}

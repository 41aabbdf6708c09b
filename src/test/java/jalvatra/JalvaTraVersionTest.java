/*
 * Captures what JalvaTraVersion.main prints and compares it with the exact line the login version
 * check accepts.
 */
package jalvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class JalvaTraVersionTest {

	@Test
	void mainPrintsTheVersionTheLoginCheckExpects() {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			JalvaTraVersion.main(new String[0]);
		} finally {
			// Restored in finally, so a failing main does not leave later tests writing into the
			// buffer.
			System.setOut(old);
		}
		// jclient.login.JalvaTraVersionCheck accepts exactly "1.8.1"
		assertEquals("JalvaTra version = 1.8.1; build time = May 11, 2010 03:19:38 AM", out.toString().trim());
	}
}

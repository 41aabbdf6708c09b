package trader.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jutils.Log;

/**
 * Reads resources that ship with the client (on the class path, by their path from the root).
 */
public class ResourceLoader {
	public static final ResourceLoader INSTANCE = new ResourceLoader();

	/** A loaded resource: its name and bytes (none when it could not be read). */
	public static class Resource {
		private final String name;
		private final byte[] content;

		Resource(String name, byte[] content) {
			this.name = name;
			this.content = content;
		}

		public String getName() {
			return name;
		}

		public byte[] getContent() {
			return content;
		}

		public boolean exists() {
			return content.length > 0;
		}
	}

	public Resource get(String name) {
		String path = name.startsWith("/") ? name.substring(1) : name;
		InputStream in = ResourceLoader.class.getClassLoader().getResourceAsStream(path);
		if (in == null) {
			Log.warning("resource not found: " + name);
			return new Resource(name, new byte[0]);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return new Resource(name, out.toByteArray());
		} catch (IOException e) {
			Log.error("cannot read resource " + name, e);
			return new Resource(name, new byte[0]);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}

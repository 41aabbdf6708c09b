/*
 * Runnable that deletes the file at its path through FileUtils.delete. WelcomeFileExporter returns
 * it when writing the temporary file failed.
 */
package feature.welcome;

import jutils.FileUtils;

class TempFileDeleter implements Runnable {
   private final String path;

   protected String getPath() {
      return this.path;
   }

   private TempFileDeleter(String path) {
      this.path = path;
   }

   public void run() {
      FileUtils.delete(this.path);
   }

   TempFileDeleter(String path, ConstructorMarker marker) {
      this(path);
   }
}

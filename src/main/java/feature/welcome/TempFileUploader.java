/*
 * Runnable that sends the temporary file with a FileSender and then deletes it through the
 * parent's run. An IOException from sending is logged, and the deletion still happens.
 */
package feature.welcome;

import java.io.IOException;

import jclient.FileSender;

import jutils.Log;

final class TempFileUploader extends TempFileDeleter {
   private TempFileUploader(String path) {
      super(path, null);
   }

   @Override
   public void run() {
      try {
         FileSender uploader = new FileSender();
         uploader.setEnabled(true);
         uploader.send(this.getPath());
      } catch (IOException ex) {
         Log.error(ex);
      }

      super.run();
   }

   TempFileUploader(String path, ConstructorMarker marker) {
      this(path);
   }
}

/*
 * Copies the client's .pg resource into a file named by appending .tmp to the user data path, and
 * returns the follow-up task. That task is an uploader that sends and then deletes the file, or
 * only a deleter if the write failed.
 */
package feature.welcome;

import jclient.TradingClient;

import jutils.FileContent;
import jutils.FileUtils;
import jutils.WriteStatus;

public class WelcomeFileExporter {
   private static final String pgSuffix = ".pg";
   private static final String tmpSuffix = ".tmp";

   public static Runnable exportWelcomeFile(TradingClient client) {
     final String tmpFileName = client.getUserDataPath() + ".tmp";
      FileContent content = new FileContent(trader.common.ResourceLoader.INSTANCE.get(client.getResourceName() + ".pg").getContent());
      WriteStatus handler = FileUtils.newStatus();
      FileUtils.write(content, tmpFileName, handler);
      // Nothing is sent or deleted until the caller runs the returned task.
      return handler.isFailed() ? new TempFileDeleter(tmpFileName, null) : new TempFileUploader(tmpFileName, null);
   }
}

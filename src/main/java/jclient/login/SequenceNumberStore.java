/*
 * Persists the next valid id in seqNum.dat in the client's settings directory, as decimal text
 * written into ten bytes at offset 0. The file is opened lazily and its handle is kept for later
 * reads and writes. While mode is 0 and the client disables sequence numbers, writing is skipped
 * and reading yields 1.
 */
package jclient.login;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

import jclient.TradingClient;

import jutils.Log;

public class SequenceNumberStore
{
  private static final String FILE_NAME = "seqNum.dat";
  private static final String PADDING = "          ";
  private RandomAccessFile file;

  private TradingClient getConfigManager()
  {
    return TradingClient.getInstance();
  }

  private String getFilePath() {
    return getConfigManager().getSettingsDir() + "seqNum.dat";
  }

  private RandomAccessFile openFile()
  {
    RandomAccessFile file = this.file;
    if (DemoAccount.mode == 0) {
      if (file == null) {
        try {
          // A failed open is logged and leaves the handle null, so the next call tries again.
          this.file = new RandomAccessFile(getFilePath(), "rw");
        } catch (Exception exception) {
          Log.error("Error opening seq file", exception);
        }
      }
      file = this.file;
    }
    return file;
  }

  public void writeSeqNum(int nextValidId)
  {
    SequenceNumberStore target = this;

    if (DemoAccount.mode == 0)
    {
      if (target.getConfigManager().isSeqNumDisabled()) {
        return;
      }
    }
    try
    {
      RandomAccessFile raf = target.openFile();
      if (raf == null) {
        return;
      }
      // Padding before writing exactly ten bytes overwrites any longer old value, so 42 is written
      // as "42" followed by eight spaces.
      String sequenceNumber = String.valueOf(nextValidId) + "          ";

      FileChannel channel = raf.getChannel();
      channel.position(0L);

      raf.write(sequenceNumber.getBytes(), 0, 10);
    } catch (IOException ioHe) {
      Log.error("Could not write to seqNum.dat file", ioHe);
    }
  }

  public int readSeqNum()
  {
    int m = DemoAccount.mode;
    SequenceNumberStore target = this;

    if (m == 0)
    {
      if (target.getConfigManager().isSeqNumDisabled()) {
        return 1;
      }
    }

        try {
            RandomAccessFile raf = target.openFile();
            FileChannel channel = raf.getChannel();
            channel.position(0L);

            byte[] bytes = new byte[10];
            // The trimmed text is parsed, so "42" plus spaces yields 42. An empty file, where read
            // returns -1, falls back to 1, as does any exception raised here.
            int result = raf.read(bytes);

            int flag = result;
            if (m == 0) {
              if (flag > 0) {
                  String seqNumberStr = new String(bytes, 0, result).trim();
                  Log.info("read seqNum " + seqNumberStr);
                  int sno = Integer.parseInt(seqNumberStr);
                  return sno;
              }
              flag = 1;
            }

        return flag;
        } catch (Exception e) {
            Log.warning("Could not read from seqNum.dat file - " + e);
        }
    return 1;
  }
}

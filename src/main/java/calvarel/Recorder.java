/*
 * Appends serialized events, one per line, to riskNav_In.txt under the regression test path. The
 * single instance opens that file once in its constructor, and FileWriter without append mode
 * truncates any earlier content.
 */
package calvarel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import calvarel.events.EventRecord;

public class Recorder {

    private static Recorder instance = null;

    public static synchronized Recorder getInstance() {
        Recorder result = instance;
        // A new instance is made only while Directory.recording is false. While it is true, the
        // field is returned as it stands, which is null if none was made before.
        if( !calvarel.Directory.recording) {
            if( result == null) {
                instance = new Recorder();
                }
            result = instance;
            }
        return result;
        }

    private File          logFile                 = null;
    private BufferedWriter writer                 = null;

    private Recorder() {
        logFile  = new File( Directory.regressionTestPath + "/riskNav_In.txt");

        try {
            writer = new BufferedWriter( new FileWriter( logFile));
            }
        catch( IOException ex) {
            // On failure the writer stays null, and recordEvent then drops every event without
            // writing.
            ex.printStackTrace();
            }
        }

    public void recordEvent( EventRecord eventRecord) {
        if( writer == null) {
            return;
            }
        try {
            String eventStr = eventRecord.serialize();
            writer.write(eventStr);
            writer.newLine();
            // Flushing after each line puts every event on disk at once instead of waiting for the
            // buffer to fill.
            writer.flush();
            }
        catch(IOException ex) {
            ex.printStackTrace();
            }
        }

}

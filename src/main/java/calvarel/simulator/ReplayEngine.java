/*
 * Replays a recorded event file against the simulated environment, twice. replay counts the file's
 * lines to size a ProgressFrame, then calls loadEvents with index 0 and then index 1; each call
 * parses the file into a fresh RiskEventDispatcher thread, and shutdown waits for that thread to
 * finish before the next pass starts. setMainFrame must come before replay, and the constructor
 * registers a SimuIaAdapter with Directory.
 */
package calvarel.simulator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

import calvarel.Directory;
import calvarel.events.EventRecord;
import calvarel.events.JalvaTraEvent;
import calvarel.events.RiskNavEvent;

public class ReplayEngine {

	private static ReplayEngine engine = null;
	
	/**
	 * Lazily created shared instance; synchronized so concurrent first calls create only one
	 * engine.
	 */
	public static synchronized ReplayEngine getInstance(){
		if(engine==null && !ProgressFrame.debugFlag)
			engine = new ReplayEngine();
		return engine;
	}	
	
	
	private File replayFile = null;

	private PositionObserverLogger positionLogger = null;

	private TestMainFrame mainFrame = null;

	private SimuIaAdapter iaAdapter = null;	
	
	private ProgressFrame progressFrame = null;

	private ReplayEngine(){
		positionLogger = new PositionObserverLogger();
		replayFile = new File(Directory.regressionTestPath + "/riskNav_In.txt");

		iaAdapter = new SimuIaAdapter();
		Directory.getInstance().setIaAdapter(iaAdapter);
	}

    public void replay(){

        // Without a frame nothing is replayed; setMainFrame supplies it and registers its risk
        // navigator adapter.
        if(mainFrame == null) {
            System.err.println("Define a MainFrame of the Test Environment!!!");
            return;
        }

        int totalNum = 0;
        try (final LineNumberReader reader = new LineNumberReader(new FileReader(replayFile))) {
            // Skipping the file's byte length reads to the end, so getLineNumber gives the count
            // of line terminators read; if the file cannot be read, the count stays 0.
            reader.skip(replayFile.length());
            totalNum = reader.getLineNumber();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // Created before loadEvents because the dispatcher reaches this frame through
        // getInstance().getProgressFrame() for every dispatched event.
        progressFrame = new ProgressFrame(totalNum);

        progressFrame.appendLog("Event Number: " + totalNum + "\n");
		System.out.println("-----[Replay Risk Feed Events]-----");
        System.out.println("Event Number: " + totalNum);
		System.out.println("-----------------------------------");

        // Preparing test environment
        progressFrame.appendLog("Preparing test environment...");
		// Pass 0 prepares the environment; shutdown returns only once its queued events are
		// dispatched, so pass 1 never interleaves with it.
		RiskEventDispatcher dispatcher = loadEvents(0);
        dispatcher.shutdown();
		progressFrame.appendLog(" Done. \nReplaying events. Testing...");

        // Replay events and test
        dispatcher = loadEvents(1);
        dispatcher.shutdown();
        progressFrame.appendLog(" Done. \n");

    }

	private RiskEventDispatcher loadEvents(int replayIndex) {
        boolean debugFlag = ProgressFrame.debugFlag;
        RiskEventDispatcher dispatcher = new RiskEventDispatcher("JalvaTraEvents-" + replayIndex, replayIndex);
        EventRecord event = null;

        try (BufferedReader reader = new BufferedReader(new FileReader(replayFile))) {
            String line = null;

            while((line = reader.readLine()) != null) {
                // Outside debug mode, lines starting with RFE become JalvaTraEvents, lines
                // starting with RNE become RiskNavEvents, and all other lines are skipped.
                boolean matches = line.startsWith(debugFlag ? "RNE" : "RFE");
                if(!debugFlag) {
                    if (matches) {
                        event = JalvaTraEvent.parse(line);
                        // enqueue blocks while the dispatcher's queue of 1024 is full, so reading
                        // keeps pace with dispatching.
                        dispatcher.enqueue(event);
                        if(!debugFlag) {
                            continue;
                        }
                    }
                    matches = line.startsWith("RNE");
                }
                if (!matches) {
                    continue;
                }
                event = RiskNavEvent.parse(line);
                dispatcher.enqueue(event);
                if(debugFlag){
                    return dispatcher;
                }
                if (debugFlag) {
                    break;
                }
            }
            EventRecord.resetCounters();
            reader.close();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return dispatcher;
    }

	public TestMainFrame getMainFrame() {
		return mainFrame;
	}

	public void setMainFrame(TestMainFrame frame) {
		this.mainFrame = frame;
		Directory.getInstance().setRiskNavAdapter(frame.getRiskNavAdapter());
	}

	public SimuIaAdapter getIaAdapter() {
		return iaAdapter;
	}

	public PositionObserverLogger getPositionLogger() {
		return positionLogger;
	}

	public ProgressFrame getProgressFrame() {
        return progressFrame;
    }

    public static void main(String[] args) {
		ReplayEngine.getInstance().setMainFrame(new ReplayMainFrame());
		ReplayEngine.getInstance().replay();
	}

}

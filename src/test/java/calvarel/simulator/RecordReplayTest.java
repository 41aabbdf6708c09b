package calvarel.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.jolt.ref.contract.ContractID;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import calvarel.Directory;
import calvarel.RiskNavAdapterIf;
import calvarel.events.EventRecord;
import calvarel.events.JalvaTraEvent;

import jalvatra.api.RiskPositionObserverITF;

/**
 * Records a risk session through the Rec* delegators and replays the file with the ReplayEngine
 * (needs a display: .ci/run uses Xvfb).
 */
class RecordReplayTest {

	@Test
	void recordedSessionIsReplayedToTheObserver() throws Exception {
		File dir = Files.createTempDirectory("risknav").toFile();
		Directory.regressionTestPath = dir.getPath();
		Directory.regressionRecording = true;

		RiskNavAdapterIf adapter = new ReplayMainFrame.ReplayRiskNavAdapter();
		Directory.getInstance().setRiskNavAdapter(adapter);
		RiskPositionObserverITF obs = Directory.getInstance().getRiskNavAdapter().getRiskPositionObserver();
		obs.startRefreshSession();
		obs.onPortfolioRenamed("U1234", "Main");
		Map resolving = new HashMap();
		resolving.put(new ContractID(8314), "IBM");
		obs.onPositionsResolving(resolving, "loading");
		// a portfolio whose price has arrived, as the risk feed prices it (its price sets, maps)
		app.jalvatra.RiskPortfolioImpl priced = new app.jalvatra.RiskPortfolioImpl(app.jalvatra.RiskPortfolioImpl.DEFAULT_EAD_SEQ, "Main", null);
		priced.setPricing(null, new ContractID(8314), null, new jalvatra.api.FormattedDouble(442.76, "442.76"), null);
		obs.onPortfolioExtendedAttributesChanged(priced, priced.getDescriptorSet());
		obs.endRefreshSession();

		List lines = Files.readAllLines(new File(dir, "riskNav_In.txt").toPath());
		assertTrue(lines.size() == 5 && ((String) lines.get(1)).startsWith("RFE\u00011\u0001onPortfolioRenamed\u00012\u0001U1234\u0001Main"), lines.toString());

		Directory.regressionRecording = false;
		// a replay starts in a fresh program, with the event numbering at 0
		EventRecord.resetCounters();
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			ReplayEngine engine = ReplayEngine.getInstance();
			engine.setMainFrame(new ReplayMainFrame());
			engine.replay();
		} finally {
			System.setOut(old);
		}
		String log = out.toString();
		assertTrue(log.contains("Event Number: 5"), log);
		assertTrue(log.contains("PositionObserverLogger.onPortfolioRenamed()"), log);
		assertTrue(log.contains("PositionObserverLogger.onPositionsResolving()"), log);
		assertTrue(log.contains("PositionObserverLogger.onPortfolioExtendedAttributesChanged()"), log);
		assertTrue(log.trim().endsWith("PositionObserverLogger.endRefreshSession()"), log);
	}

	@Test
	void recordedEmptyTextsAreReadBack() {
		// a failed resolve whose contract text and message are empty, as the risk feed may send it
		Map failed = new HashMap();
		failed.put(new ContractID(8314), "");
		EventRecord.resetCounters();
		try {
			String line = new JalvaTraEvent(JalvaTraEvent.EventType.onPositionsResolveFailed, new Object[] { failed, "" }).serialize();
			EventRecord.resetCounters();
			Object[] args = JalvaTraEvent.parse(line).getArgs();
			assertEquals(failed, args[0]);
			assertEquals("", args[1]);
		} finally {
			EventRecord.resetCounters();
		}
	}
}

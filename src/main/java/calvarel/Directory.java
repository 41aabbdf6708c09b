/*
 * Keeps one shared registry, built lazily under a lock, of the IA and RiskNav adapters and a base
 * date. The adapter setters read flags taken from system properties when the class loads.
 * Depending on those flags they may store a recording wrapper instead of the argument, and the
 * getters then return that wrapper.
 */
package calvarel;

import com.ib.jolt.ref.time.Expiry;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Directory {

 public static String regressionTestPath       = System.getProperty("risknav.debug.regressiontest.path", null);
 /**
  * Case-sensitive: only the exact text true turns this on; an absent property or any other value
  * gives false.
  */
 public static boolean regressionRecording     ="true".equals(System.getProperty("risknav.debug.regressiontest.record", null));

    private static Directory instance = null;

    public static synchronized Directory getInstance() {
        if (instance == null) {
            instance = new Directory();
        }
        return instance;
    }

    //--------------------------------
    // Members
    //--------------------------------
    private IaAdapterIf      iaAdapter      = null;
    private RiskNavAdapterIf riskNavAdapter = null;


    private Expiry baseDate = null;

    /**
     * Read by setRiskNavAdapter and Recorder.getInstance, and toggled by
     * RecRiskPositionObsDelegator.onPositionsResolving.
     */
    public static boolean recording;
    public static boolean toggleFlags;


    //--------------------------------
    // Constructors
    //--------------------------------

    private Directory() {
        // The base date starts as the moment the singleton is built and stays so until setBaseDate
        // replaces it.
        baseDate = new Expiry( (GregorianCalendar) Calendar.getInstance());
    }

    public IaAdapterIf getIaAdapter() {
        return iaAdapter;
    }

    public void setIaAdapter(IaAdapterIf iaAdapter) {
        // While recording, the argument must not be null, because the wrapper's constructor calls
        // getJalvaTra on it at once.
        if( !regressionRecording)
            this.iaAdapter = iaAdapter;
        else
            this.iaAdapter = new RecIaDelegator(iaAdapter);
    }

    public RiskNavAdapterIf getRiskNavAdapter() {
        return riskNavAdapter;
    }

    public void setRiskNavAdapter(RiskNavAdapterIf riskNavAdapter) {
        // Either flag leads to wrapping. With regressionRecording false and recording true, the
        // raw adapter is stored, the early return is skipped, and the assignment below overwrites
        // it with the wrapper.
        if( !regressionRecording) {
            this.riskNavAdapter = riskNavAdapter;
            if( !recording) {
                return;
            }
        }
        this.riskNavAdapter = new RecRiskNavDelegator( riskNavAdapter);
    }

    public Expiry getBaseDate() {
        return baseDate;
    }

    public void setBaseDate(Expiry baseDate) {
        this.baseDate = baseDate;
    }


}

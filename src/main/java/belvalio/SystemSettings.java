/*
 * Holds the user's system options (auto export, export directories, logoff time, lock timeout,
 * aggregation limit, account and display flags) and derives dependent values from them.
 * repairSettings must run after the settings are loaded: it fills empty directories, converts
 * settings saved under older version numbers, builds the auto-export column manager and computes
 * the border time. Several setters push the new value straight to other services, such as the idle
 * timer, the aggregation manager and the auto logoff scheduler. The class also returns the
 * auto-export file path, making up a dated file name when none is stored.
 */
package belvalio;

import feature.configure.data_holders.LogoffTime;

import java.io.File;
import java.util.Calendar;

import jclient.TradingClient;

import jexec.ExecTableColumnCollection;
import jexec.ExecTableColumnMgr;

import jutils.DateTimeValue;
import jutils.Event;
import jutils.IEventListener;
import jutils.IdleTimer;
import jutils.Log;
import jutils.Services;

public class SystemSettings implements IExportSettings
{
    private static final String  CSV    =  ".csv";
    private static final String  TXT    =  ".txt";
	
	// configurable options:
    private boolean              m_autoExportEnabled    =  true;
	/**
	 * Filled from Settings.getDirectory() by repairSettings when empty.
	 */
	private String				 m_exportDir			=  "";
    private String               m_executionSummaryExportDir  =  "";
	/**
	 * Eight characters, hour and minutes followed by ",AM" or ",PM"; isLogoffTimeValid checks
	 * exactly that length.
	 */
	private String               m_autoLogoffTime       =  "10:00,PM";

	// hidden settings
	private String				 m_autoExportDirectory  =  null;
	private String				 m_autoExportFile		=  "";
	private String				 m_autoExportStart		=  "";
	private String				 m_autoExportStop		=  "";
	private int            		 m_autoExportInt		=   0;
    private ExportType           m_exportType        = ExportType.DEFAULT;
	private boolean				 m_autoExportExt		= false;
	private boolean				 m_autoExportId			= false;
	private boolean              m_autoExportVolLink    = false;
    /**
     * Besides separating exported values, it picks the extension of the default file name: ","
     * gives .csv and anything else .txt.
     */
    private String               m_autoExportSeparator   =  ",";
    private int                  m_rfqTimeout           =  0;

    public String			     m_lastReadTime         =  "";
    public int                   m_lastReadNumber       =  -1;
    public int 					 m_ccpSocketBufferSizes = 0;
    public int			         m_apiSocketBufferSizes = 0;
    public boolean               m_safety;

    public boolean               m_warnOnExitWithPos;
    public boolean               m_warnOnExit           = true;
    
    public boolean               m_enableChartToolTip;
    
    public boolean               m_redirectChartToolTip;

    private boolean 		 	 m_twoPendingPages;
	
	private String 				 m_lastAccount 			= 	"";
    
    private boolean              m_togglePennies        =  true;
    
    private int					 m_exportSymbol			=	100;
    
    private boolean				 m_exportLocalTimezone	=	false;
	
    private boolean m_specialClearing;
    
    private boolean m_hidemark;

    private boolean              m_autoSaveSettings     =  true;
	
	private boolean	m_dynamicDataCalc   = false;
    
	// auto lock screen timeout, in minutes
	private int m_autoLockTimeout = 0;
	
	// maximum number of executions kept per aggregation group
	private int m_aggregateGroupLimit = 10;
	
	/**
	 * Created lazily by repairSettings, which passes this object to the column collection.
	 */
	private ExecTableColumnMgr m_execAutoExportColumnMgr;

    /**
     * Transient fields are left out of Java serialization; m_borderTime is rebuilt by
     * computeBorderTime instead of being stored.
     */
    private transient  long      m_delayFarmReconnect;
    private transient DateTimeValue m_borderTime;

	// accessors 
	public ExecTableColumnMgr getExecAutoExportColumnMgr() { return m_execAutoExportColumnMgr; }

    public boolean getSpecialClearing()       	  { return m_specialClearing;   }
    public boolean getTwoPendingPages()  		  { return m_twoPendingPages;   }
    public String  getLastAccount()      		  { return m_lastAccount;   	}
    public boolean getTogglePennies()    		  { return m_togglePennies;     }
	public String  getAutoExportDirectory() 	  { return m_autoExportDirectory;   }
	public String  getAutoExportFile() 			  { return m_autoExportFile;   }
    public String  getExecutionSummaryExportDir() { return m_executionSummaryExportDir;   }
    public boolean getHidemark()          		  { return m_hidemark;       	}
    public int	   getExportSymbol()              { return m_exportSymbol;      	}
    public boolean getExportLocalTimezone()       { return m_exportLocalTimezone;    }
    public boolean getAutoSaveSettings()      	  { return m_autoSaveSettings;  }
    public boolean isAutoSaveSettings()      	  { return m_autoSaveSettings;  }
    public boolean getAutoExportEnabled()		  { return m_autoExportEnabled; }
	public String  getAutoExportStart() 		  { return m_autoExportStart;   }
	public String  getAutoExportStop() 			  { return m_autoExportStop;    }
	public int	   getAutoExportInt() 			  { return m_autoExportInt;     }
    public ExportType getExportType()      		  { return m_exportType;        }
	public boolean getAutoExportExt() 			  { return m_autoExportExt;     }
	public boolean getAutoExportId()  			  { return m_autoExportId;      }
	public boolean getAutoExportVolLink()  		  { return m_autoExportVolLink; }
	public String  getExportDir()				  { return m_exportDir; 		}
	public String  getAutoLogoffTime()			  { return m_autoLogoffTime; 	}
	public boolean getDynamicDataCalc()			  { return m_dynamicDataCalc; 	}
	public String  getAutoExportSeparator()       { return m_autoExportSeparator; }
	public int	   getAutoLockTimeout()		      { return m_autoLockTimeout; }
	public int getAggregateGroupLimit()			{ return m_aggregateGroupLimit; }
    public long getDelayFarmReconnect()           { return m_delayFarmReconnect; }
    public DateTimeValue getBorderTime()          { return m_borderTime; }
    public int getRfqTimeout()					  { return m_rfqTimeout; }

	// mutators
    public void setSpecialClearing( boolean v) 			{ m_specialClearing = v; }
	public void setTwoPendingPages( boolean v)  		{ m_twoPendingPages  = v; }
	public void setLastAccount( String v)				{ m_lastAccount  = v; }
	public void setTogglePennies( boolean v)			{ m_togglePennies  = v; }
	public void setAutoExportDirectory( String v)   	{ m_autoExportDirectory  = v; }
	public void setAutoExportFile( String v)		   	{ m_autoExportFile  = v; }
	public void setExecutionSummaryExportDir( String v) { m_executionSummaryExportDir  = v; } 
    public void setAutoSaveSettings( boolean v)     	{ m_autoSaveSettings = v; }
    public void setExportType( ExportType v)    	    { m_exportType = v; }
    public void setAutoExportEnabled(boolean v)     	{ m_autoExportEnabled = v; }
    public void setExportSymbol(int v)              	{ m_exportSymbol = v; }
    public void setExportLocalTimezone(boolean v)       { m_exportLocalTimezone = v; }
	public void setAutoExportId(boolean v)          	{ m_autoExportId = v;	}
	public void setAutoExportVolLink(boolean v)     	{ m_autoExportVolLink = v;	}
	public void setAutoExportExt(boolean v)     		{ m_autoExportExt = v;	}
	public void setAutoExportStart(String v)        	{ m_autoExportStart = v;   }
	public void setAutoExportStop(String v)         	{ m_autoExportStop = v; }
	public void setAutoExportInt(int v)             	{ m_autoExportInt = v; }
	public void setExportDir(String v) 			   		{ m_exportDir = v; } 
	public void setDynamicDataCalc(boolean v)			{ m_dynamicDataCalc = v; } 
	public void setAutoExportSeparator(String v)        { m_autoExportSeparator = v; } 
    public void setDelayFarmReconnect(long v)           { m_delayFarmReconnect = v; }

    /**
     * The timeout is stored in minutes and passed to the idle timer in milliseconds, so 5 becomes
     * 5*60*1000 = 300000.
     */
    public void setAutoLockTimeout(int v) 	  			
    {
    	m_autoLockTimeout = v;
    	IdleTimer.getInstance().setTimeout(m_autoLockTimeout*60*1000);
    }

    public void setAggregateGroupLimit(int v)
    {
		// Returning early when the value is unchanged avoids an aggregation refresh.
		if( m_aggregateGroupLimit == v)
		{
			return;
		}
    	m_aggregateGroupLimit = v;
    	TradingClient.getInstance().getAggregationManager().refresh();
    }


    /**
     * Runs once the stored values are loaded and fixes them up in place. The step order matters:
     * the export type is set from the extended flag before the column manager is built, the layout
     * comes from whatever type is current at that moment, and CUSTOM is applied only afterwards,
     * so it affects later readers but not this layout.
     */
    public void repairSettings()
    {
		// make sure that we have all the required settings for 
		// autoexport, if we don't disable it
		if( Log.isEmpty(m_autoExportDirectory) || 
			Log.isEmpty(m_autoExportStart) || 
			Log.isEmpty(m_autoExportStop))
		{
			Log.log( "autoexport set to stop: " + m_autoExportDirectory + ", start: " + m_autoExportStart + ", stop: " + m_autoExportStop);
			setAutoExportEnabled(false);				
		}
		
		if( m_execAutoExportColumnMgr == null)
		{
			if( getAutoExportExt() )
			{
				setExportType( ExportType.EXTENDED);
			}
			else 
			{
				setExportType( ExportType.DEFAULT);
			}
			
			// Built only the first time; later calls keep the existing manager and only reapply
			// its layout.
			m_execAutoExportColumnMgr = new ExecTableColumnMgr ( new ExecTableColumnCollection( this) );
		}

		m_execAutoExportColumnMgr.setLayout( ExportType.columnLayout( getExportType() ) );
		
		if( getAutoExportId() || getAutoExportVolLink())		
		{
			setExportType( ExportType.CUSTOM);
		}

		if( Log.isEmpty( m_exportDir ))
		{
			// initialize to directory of settings file
			m_exportDir =  Settings.getDirectory();
		}

		// summary export
		if( Log.isEmpty( m_executionSummaryExportDir ))
		{
			m_executionSummaryExportDir = Settings.getDirectory();
		}

		// if the server changed, clear the last account 
		if( TradingClient.getInstance().isServerChanged())
		{
			m_lastAccount = "";
		}

		// Settings saved with a version number below 890 used ';' and kept the full path in the
		// file field. "/data/exp/trades.csv" splits into directory "/data/exp" and file
		// "trades.csv"; a bare "trades.csv" has no parent, so the directory becomes "".
		if (TradingClient.getInstance().getSettings().getVersion().getNumber() < 890)
		{
			// older settings: use ';' as separator and split the stored path into directory and file name
			m_autoExportSeparator = ";";
			File f = new File(m_autoExportFile);
			
			m_autoExportDirectory = (f.getParent() == null ? "" : f.getParent());				
			m_autoExportFile = f.getName();				
		}
		
		// After the split above the directory is never null, so this fallback applies only to
		// newer settings that never stored a directory.
		if( m_autoExportDirectory == null) 
		{
		    m_autoExportDirectory = TradingClient.getInstance().getPaths().getExportDirectory();
		}
		
		int ver = TradingClient.getInstance().getSettings().getVersion().getNumber();
		if (ver < 891)
		{
			m_autoLockTimeout = 0;
		}
		            
        // Every event on the bus recomputes the border time, so it follows the current date; the
        // direct call below sets it straight away.
        Services.getEventBus().addListener( new IEventListener() {
            public void onEvent(Event event) {
                computeBorderTime();
            }
        } );
		computeBorderTime();
    }
	
    /** 
     * Returns the absolute path of the export file, or an empty string
     * when no export directory is set.
     */
    public String getExportFilePath()
    {
        // A stored file name is joined to the export directory. An empty directory gives ""
        // whatever the file name is.
        String file = m_autoExportFile;
        if( !Log.isEmpty(file) )
        {
            return Log.isEmpty(m_autoExportDirectory) ? "" : (new File( m_autoExportDirectory, m_autoExportFile)).getAbsolutePath();
        }

        // no file name set: use a dated default name
        file = DateTimeValue.getDateString();
        // With separator ";" and no stored name this builds "trades." + the date string + ".txt".
        file = "trades." + file + (",".equals(m_autoExportSeparator) ? CSV : TXT);        

        String path = m_autoExportDirectory;
        path = Log.isEmpty(path) ? "" : (new File( m_autoExportDirectory, file)).getAbsolutePath();
        return path;
     
     }

    	/**
    	 * Checks only emptiness and length, so "10:00,PM" passes and "9:00,PM" fails; the content
    	 * is not parsed.
    	 */
    	public boolean isLogoffTimeValid()   {
    		if( Log.isEmpty(getAutoLogoffTime()))
    		{
    			return false;
    		}
    		else if( getAutoLogoffTime().length() != 8)
    		{
    			return false;
    		}    			
    		return true;
    	}
    	
        /**
         * The new time is passed to the auto logoff scheduler and also moves the border time.
         */
        public void setAutoLogoffTime(String m_autoLogoffTime) 
        {
    		this.m_autoLogoffTime = m_autoLogoffTime;
    		TradingClient.getInstance().getSession().getAutoLogoff().reschedule();
    		computeBorderTime();
        }

        /**
         * Takes the current instant from Services.getCalendar(), sets its hour and minute to the
         * logoff time with seconds zeroed, then moves it back one day. Characters 0-1 of the time
         * text are read as the hour and 3-4 as the minutes, so it expects a text shaped like
         * "10:00".
         */
        private void computeBorderTime() 
        {
         // border time: the auto logoff time on the previous day
    		LogoffTime lt = LogoffTime.parse( m_autoLogoffTime );
    		String sHour = lt.getTimeText().substring(0, 2);
    		String sMin =  lt.getTimeText().substring(3, 5);
    		
    		int hour = Integer.parseInt( sHour);
    		int min = Integer.parseInt( sMin);

    		m_borderTime = new DateTimeValue( Services.getCalendar().getTimeInMillis() );
    		// PM adds 12 hours, so 10 PM becomes hour 22; 12 AM is hour 0 and 12 PM hour 12.
    		m_borderTime.set(Calendar.HOUR_OF_DAY, hour % 12 + (lt.isAm() ? 0 : 12));
    		m_borderTime.set(Calendar.MINUTE, min);
    		m_borderTime.set(Calendar.SECOND, 0);
    		// At 10:00 PM logoff, the result is 22:00:00 on the day before the current calendar
    		// date; milliseconds are not cleared.
    		m_borderTime.add(Calendar.DATE, -1);
    	}
}

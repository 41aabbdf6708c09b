/*
 * Runs the client's startup once settings are loaded. If settings files already exist, it hands
 * off to a MarkInitializedTask. On a first launch it resets the workspaces to the predefined
 * default, can export a welcome file, marks the settings initialized, and queues a StartupTask on
 * the event thread. busy is set when startup begins and cleared through finished(), both under
 * this object's lock, so isBusy can be called from any thread.
 */
package feature.welcome;

import java.io.File;

import javax.swing.SwingUtilities;

import jclient.TradingClient;

import belvalio.Settings;

import jutils.Log;
import jutils.thread.DelayedTask;

import trader.workspace.Workspace;
import trader.workspace.predefined.PredefinedWorkspaces;

public class StartupController
{
  public boolean isTipShown()
  {
    return tipShown;
  }

  public boolean isBusy()
  {
    boolean addParen = false;

    synchronized( this)
    {
      // The read is done under the same lock that sets and clears busy, so other threads see the
      // latest value.
      addParen = busy;
    }

    return addParen;
  } // isBusy

  /**
   * Clears busy under the same lock, once the startup has handed over.
   */
  synchronized void finished()
  {
    busy = false;
  }

  public StartupController( TradingClient client)
  {
    this.client = client;
  }

  public void startWithSettings( Settings settings, Runnable runnable)
  {
    synchronized( this)
    {
      busy = true;
    }

    if( !isFirstLaunch( client))
    {
      // Not a first launch: the work goes to MarkInitializedTask through Log.submit, and busy is
      // left for that path to clear.
      Log.submit( new MarkInitializedTask( this, settings, runnable));
      return;
    }

    client.getWorkspaceManager().reset();

    Workspace defaultWorkspace = PredefinedWorkspaces.DEFAULT.create();
    settings.getWorkspaceCollection().setActiveWorkspace( defaultWorkspace);

    Runnable welcomeExport = null;
    // welcomeExport stays null when the welcome feature is off or logging is quiet;
    // StartupTaskCompletion skips a null action.
    if( client.isWelcomeEnabled() && !Log.isQuiet())
      welcomeExport = WelcomeFileExporter.exportWelcomeFile( client);

    settings.setInitializationCompleted( true);

    SwingUtilities.invokeLater( new StartupTask( this, runnable, welcomeExport));
  } // startWithSettings

  public static boolean isFirstLaunch( TradingClient client)
  {
    boolean firstLaunch = false;
    try
    {
      // A first launch needs both conditions: the settings file is missing and listSettingsFiles
      // returns nothing.
      firstLaunch = !new File( Settings.getSettingsFilePath( client)).exists();

      if( firstLaunch)
        firstLaunch = Settings.listSettingsFiles( client).length == 0;
    } catch( Exception ioexception)
    {
      // Exceptions are logged and the value reached so far is returned. If only the listing
      // throws, that value is still true.
      Log.error( ioexception);
    }
    return firstLaunch;
  } // isFirstLaunch

  DelayedTask scheduleTip()
  {
    // The stored show-tip flag is cleared right away, and its old value goes to TipStartupSetter,
    // which runs after TIP_DELAY_MS (4000 ms).
    boolean bTa = client.getSettings().m_ui.m_showTipAtStartup;
    client.getSettings().m_ui.m_showTipAtStartup = false;
    return DelayedTask.schedule( TIP_DELAY_MS, new TipStartupSetter( this, bTa));
  }

  static TradingClient getClient( StartupController controller)
  {
    return controller.client;
  }

  final TradingClient client;
  private final static int TIP_DELAY_MS = 4000;
  boolean tipShown = false;
  private boolean busy = false;
} // StartupController

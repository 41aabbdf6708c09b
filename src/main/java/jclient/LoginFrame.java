package jclient;

import javax.swing.SwingUtilities;

import jclient.login.DemoAccount;
import jclient.login.JarDependencyChecker;
import jclient.login.LoginSupport;

import jutils.Log;

import jxmlable.DontObfuscate;

/**
This is the startup class for the client application.
*/

public class LoginFrame implements DontObfuscate
{
    /**
     * Same startup as Launcher.main, but jar dependencies are checked and the client is
     * initialized through LoginSupport before login.
     */
    public static void main(String[] args)
    {
        if(args.length < 1)
        {
            Log.error("Usage: java -cp <required jar files> jclient.LoginFrame <srcDir>");
            System.exit(0);
        }
        // Initialization, including log setup, has already happened if the dependency check fails.
        // Exit status is 0 in both failure paths.
        LaunchContext loginContext = Launcher.initialize( args);

        // dependency check runs before the client is initialized
		if (!JarDependencyChecker.checkDependencies())
		{
			System.exit( 0);
		}
		LoginSupport.initClient();
        final DemoAccount demoAccount = LoginSupport.createLogin(loginContext.getLoginSettings(), loginContext.getIniFile());
        final boolean offlineFlag = LoginSupport.canStartSession(loginContext.getLoginSettings(), loginContext.getIniFile());
        // Only the launch touches Swing components, so only it runs on the event thread.
        SwingUtilities.invokeLater( new Runnable()
        {
            public void run()
            {
                // Any code that involves swing components go in here
                Launcher.initUi();
                LoginSupport.launchApplication(loginContext, demoAccount, offlineFlag);
            }
        });
    }

}

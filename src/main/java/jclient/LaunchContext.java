package jclient;

import java.util.Properties;

import jclient.login.LoginSettings;

import belvalio.IniFile;

/**
 * What Launcher.initialize hands on: the login model, the loaded jts.ini and the command-line
 * properties (param1, param2, ...).
 */
public class LaunchContext
{
	private final LoginSettings loginSettings;
	private final IniFile iniFile;
	private final Properties properties;

	public LaunchContext( LoginSettings loginSettings, IniFile iniFile, Properties properties)
	{
		this.loginSettings = loginSettings;
		this.iniFile = iniFile;
		this.properties = properties;
	}

	public LoginSettings getLoginSettings()
	{
		return loginSettings;
	}

	public IniFile getIniFile()
	{
		return iniFile;
	}

	public Properties getProperties()
	{
		return properties;
	}
}

/*
 * A value holder for one locale entry parsed from locales.xml: its name, whether it is marked
 * verified, and its country codes, which may be null.
 */
package feature.configure.language;

import jutils.ArString;

import jxmlable.DontObfuscate;

public class SupportedLocale implements DontObfuscate {
	
	private String m_name;
	private boolean m_verified;
	private ArString m_countries;

	
	public String getName() {
		return m_name;
	}

	
	public boolean isVerified() {
		return m_verified;
	}

	
	public ArString getCountries() {
		return m_countries;
	}

	
	public SupportedLocale() {

	}

	
	public SupportedLocale(String name, boolean verified, ArString countries) {
		m_name = name;
		m_verified = verified;
		m_countries = countries;
	}

}

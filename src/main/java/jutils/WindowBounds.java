/*
 * Persists a component's position and size as four Settings named X, Y, Width and Height in one
 * section of an IniFile. X and Y default to 0, and width and height default to the constructor
 * values. save copies the component's current bounds into the settings, and restore applies them
 * back.
 */
package jutils;

import java.awt.Component;

import belvalio.IniFile;
import belvalio.Setting;

public class WindowBounds {
    private Setting xSetting;
    private Setting ySetting;
    private Setting heightSetting;
    private Setting widthSetting;

	public int getX()             { return xSetting.getInt(); }
	public int getY()             { return ySetting.getInt(); }
	public int getHeight()        { return heightSetting.getInt(); }
	public int getWidth()         { return widthSetting.getInt(); }
	
	public WindowBounds( IniFile iniFile, String section, int defWidth, int defHeight) {
        xSetting      = new Setting( iniFile, section, "X",      0);
        ySetting      = new Setting( iniFile, section, "Y",      0);
        widthSetting  = new Setting( iniFile, section, "Width",  defWidth);
        heightSetting = new Setting( iniFile, section, "Height", defHeight);
	}
	
	public void save( Component c) {
		xSetting.setInt( c.getX() );
		ySetting.setInt( c.getY() );
		widthSetting.setInt( c.getWidth() );
		heightSetting.setInt( c.getHeight() );
	}
	
	public void restore( Component c) {
        // With nothing saved and defaults of 800x600, the height is non-zero, so the component
        // gets 800x600 at (0,0); the location is applied in both branches.
        if( heightSetting.getInt() != 0) {
            c.setSize( widthSetting.getInt(), heightSetting.getInt() );
            c.setLocation( xSetting.getInt(), ySetting.getInt() );
        }
        else {
            if( !Logger.flag && widthSetting.getInt() != 0) {
                c.setSize( widthSetting.getInt(), heightSetting.getInt() );
            }

            c.setLocation( xSetting.getInt(), ySetting.getInt() );
        }
	}
	
	public void logBounds() {
		Log.info( "x = " + getX() + " y = " + getY() + " m_width = " + getWidth() + " m_height = " + getHeight() );
	}
}

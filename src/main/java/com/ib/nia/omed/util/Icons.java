/*
 * Turns classpath resource paths of GIF icons into ImageIcons, loading each path once through the
 * class loader and handing back the cached instance on later calls.
 */
package com.ib.nia.omed.util;

import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

public class Icons 
{
	private Icons(){};
	private static HashMap iconCache = new HashMap();
	public static final String MODEL_NAVIGATOR_ICON = "com/ib/nia/omed/icons/model_navigator.gif";
	public static final String COLLAPSE_ICON = "com/ib/nia/omed/icons/collapse.gif";
	public static final String EXPAND_ICON = "com/ib/nia/omed/icons/expand.gif";
	public static final String CLOSE_ICON = "com/ib/nia/omed/icons/close.gif";
	public static final String FOLDER_ICON = "com/ib/nia/omed/icons/folder.gif";
	public static final String ADD_ICON = "com/ib/nia/omed/icons/Add24.gif";
	public static final String ADD_CASH_ICON = "com/ib/nia/omed/icons/AddCash24.gif";
	public static final String SAVE_ICON = "com/ib/nia/omed/icons/Save24.gif";
	public static final String UNDO_ICON = "com/ib/nia/omed/icons/Undo24.gif";
	public static final String DELETE_ICON = "com/ib/nia/omed/icons/Delete24.gif";
	public static final String REMOVE_ICON = "com/ib/nia/omed/icons/Remove16.gif";
	
	
	public static ImageIcon loadIcon(String resourcePath)
	{
		ImageIcon icon = (ImageIcon) iconCache.get(resourcePath);
		if (icon == null) 
		{
			// Paths are resolved by the class loader from the classpath root, so they carry no
			// leading slash.
			ClassLoader cl = Icons.class.getClassLoader();
			URL url = cl.getResource(resourcePath);
			icon = new ImageIcon(url);
			// Caching by path means repeated calls for the same constant share one ImageIcon
			// instance.
			iconCache.put(resourcePath, icon);
		}
		return icon;
		
	}
	
	public static ImageIcon getModelNavigatorIcon()
	{
		return loadIcon(MODEL_NAVIGATOR_ICON);
	}
}

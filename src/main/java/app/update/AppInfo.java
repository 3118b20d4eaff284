/*
 * Holds one app record from the update list JSON: its id, version, update mode, APK and market
 * URLs, icon and description URLs, and the package and activity used to launch it. UpdateList
 * builds these through fromJson, and UpdateEntry, the launch runnables and the dialog listeners
 * read the public fields.
 */
package app.update;

import org.json.JSONObject;

public final class AppInfo
{
	public int		appId				= -1;
	public String	appName				= null;
	public int		versionCode			= -1;
	private String	versionName			= null;
	public int		updateMode			= -1;
	public String	apkUrl				= null;
	public String	marketUrl			= null;
	public String	iconUrl				= null;
	public String	descUrl				= null;
	public int 	appType = 0;
	private int		minSdkVersion		= -1;
	public int showSeconds = 0;
	
	//for launcher
	public String packageName = null;
	public String activityName = null;
	public int gameSuggestion = 0;
	
	/**
	 * Every key is required. A missing key, or a value that Integer.parseInt rejects, throws, and
	 * the catch returns null for the whole record rather than a partly filled object.
	 */
	public static AppInfo fromJson(JSONObject jo)
	{
		AppInfo app = new AppInfo();
		try
		{
			app.appId = Integer.parseInt(jo.getString("AppID"));
			app.appName = jo.getString("AppName");
			app.versionCode = Integer.parseInt(jo.getString("VerCode"));
			app.versionName = jo.getString("VerName");
			app.updateMode = Integer.parseInt(jo.getString("UpdateMode"));
			app.apkUrl = jo.getString("ApkUrl");
			app.marketUrl = jo.getString("MarketUrl");
			app.iconUrl = jo.getString("IconUrl");
			app.descUrl = jo.getString("DescUrl");
			app.appType = Integer.parseInt(jo.getString("AppType"));
			app.minSdkVersion = Integer.parseInt(jo.getString("MinSdkVersion"));
			app.showSeconds = Integer.parseInt(jo.getString("ShowSeconds"));
			app.gameSuggestion = Integer.parseInt(jo.getString("GameSuggestion"));
			
			app.packageName = jo.getString("Package");
			app.activityName = jo.getString("Activity");
		}
		catch (Exception ex)
		{
			app = null;
		}
		return app;
	}
}

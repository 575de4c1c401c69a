/*
 * Lazily created singleton that reads the raw resource "smspayconfig" once into a string. Each
 * getter re-parses that whole JSON text and reads one field, returning a default (null, false, -1
 * or "") on JSONException. getInstance(Activity) must run before the no-argument getInstance,
 * which otherwise returns null.
 */
package welteVan.billingDemo;

import android.app.Activity;
import android.util.Log;

import welteVan.extension.ResourceHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SmsPayConfig {
	
	private String configJson;
	private static SmsPayConfig instance;
	
	private SmsPayConfig(Activity activity){
		try {
            // Lines are joined with no separator, so line breaks vanish. If reading fails,
            // configJson stays null.
            BufferedReader bf = new BufferedReader(new InputStreamReader(activity.getResources().openRawResource(ResourceHelper.getRawId(activity, "smspayconfig"))));
            String line = "";
            String json = "";
            while (null != (line = bf.readLine())) {
                json += line;
            }
            configJson = json;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	private SmsPayConfig(){}
	
	/**
	 * The activity is used only on the first call; later calls return the existing instance
	 * whatever activity they pass.
	 */
	public static SmsPayConfig getInstance(Activity activity) {
		if (null == instance) {
			instance = new SmsPayConfig(activity);
		}
		return instance;
	}
	
	/**
	 * Logs and returns null if getInstance(Activity) has not run yet.
	 */
	public static SmsPayConfig getInstance(){
		if(null == instance){
			Log.e("***** Error *****", "You must call SmsPayConfigReader::getInstance(Activity context) first!");
		}
		return instance;
	}
	
	
	public String[] getTelecomCodes(){
		return getCodes("TELECOM_EGame");
	}
	
	/**
	 * For example, {"PurchaseCodes":{"TELECOM_EGame":["a","b"]}} gives ["a","b"]. A missing
	 * section or key, or an entry that cannot be read as a string, gives null instead of a partial
	 * array.
	 */
	private String[] getCodes(String key){
		String[] array = null;
		try{
			JSONTokener tk = new JSONTokener(configJson);
			// The cast expects the top-level JSON value to be an object.
			JSONObject obj = (JSONObject)tk.nextValue();
			JSONArray arr = obj.getJSONObject("PurchaseCodes").getJSONArray(key);
			array = new String[arr.length()];
			for(int i =0; i < array.length; i++){
				array[i] = arr.getString(i);
			}
		}catch(JSONException e){
			e.printStackTrace();
			array = null;
		}
		return array;
	}
	
    /**
     * Reads a boolean from the EnableSDK section. A missing section or key gives false.
     */
    private boolean isSdkEnabled(String key){
    	boolean enable = false;
    	try{
			JSONTokener tk = new JSONTokener(configJson);
			JSONObject obj = (JSONObject) tk.nextValue();
			enable = obj.getJSONObject("EnableSDK").getBoolean(key);
		}catch(JSONException e){
			e.printStackTrace();
		}
    	
    	return enable;
    }
    
    /**
     * Same lookup as isSdkEnabled, but in the UsingSDKExitGameInterface section.
     */
    private boolean isExitInterfaceEnabled(String key){
    	boolean enable = false;
    	try{
			JSONTokener tk = new JSONTokener(configJson);
			JSONObject obj = (JSONObject) tk.nextValue();
			enable = obj.getJSONObject("UsingSDKExitGameInterface").getBoolean(key);
		}catch(JSONException e){
			e.printStackTrace();
		}
    	
    	return enable;
    }
    
    public boolean isCmccGcEnabled(){
    	return isSdkEnabled("CMCC_GC");
    }
    
    public boolean isCmccMmEnabled(){
    	return isSdkEnabled("CMCC_MM");
    }
    
    public boolean isUnicomEnabled(){
    	return isSdkEnabled("UNICOM");
    }
    
    public boolean isTelecomEgameEnabled(){
    	return isSdkEnabled("TELECOM_EGame");
    }
    
    public boolean isEgameExitEnabled(){
    	return isExitInterfaceEnabled("EGAME");
    }
    
	/**
	 * -1 when GameID is absent or not a number.
	 */
	public int getGameId() {
		int gameId = -1;
		try {
			JSONTokener tk = new JSONTokener(configJson);
			JSONObject obj = (JSONObject) tk.nextValue();
			gameId = obj.getInt("GameID");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gameId;
	}
	
	/**
	 * -1 when CooperatorID is absent or not a number.
	 */
	public int getCooperatorId(){
		int cooperatorId = -1;
		try{
			JSONTokener tk = new JSONTokener(configJson);
			JSONObject obj = (JSONObject) tk.nextValue();
			cooperatorId = obj.getInt("CooperatorID");
		}catch(JSONException e){
			e.printStackTrace();
		}
		return cooperatorId;
	}
	
	/**
	 * Returns an empty string when Sign is absent.
	 */
	public String getSign(){
		String sign = "";
		try{
			JSONTokener tk = new JSONTokener(configJson);
			JSONObject obj = (JSONObject) tk.nextValue();
			sign = obj.getString("Sign");
		}catch(JSONException e){
			e.printStackTrace();
		}
		return sign;
	}
}

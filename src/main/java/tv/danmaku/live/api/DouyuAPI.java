/*
 * Builds signed request URLs for the live-streaming web API. Each URL method collects its query
 * parameters and passes them to getEncryptionString. That method adds the fixed client parameters
 * and a seconds timestamp, sorts by key and URL-encodes the values. It then appends auth, the MD5
 * of the query plus a key from CMessage plus any sorted POST pairs.
 */
package tv.danmaku.live.api;

import android.util.Log;

import com.douyu.hd.air.douyutv.util.CMessage;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tv.danmaku.live.PlayerApplication;
import tv.danmaku.live.util.MD5;

public class DouyuAPI {
	
	/**
	 * Read once at class load; setting the douyu.api system property before then overrides the
	 * default base.
	 */
	private static final String BASE_URL = System.getProperty("douyu.api", "http://www.douyutv.com/api/v1");
	
	public static String getUrlAllLives() {
		List<ParameterBean> get_parameters = new ArrayList<DouyuAPI.ParameterBean>();
		get_parameters.add(new ParameterBean("offset", String.valueOf(0)));
		get_parameters.add(new ParameterBean("limit", String.valueOf(100)));
		// Yields
		// BASE_URL/live?aid=android&client_sys=android&limit=100&offset=0&time=<seconds>&auth=<md5>,
		// the keys landing in that order after the sort.
		return BASE_URL +"/"+ getEncryptionString("live?",get_parameters,null);
	} 
	
	public static String getUrlRoomByID(String id) {
		List<ParameterBean> get_parameters = new ArrayList<DouyuAPI.ParameterBean>();
		
		String url_string = getEncryptionString("room/"+id+"?", get_parameters,null);
		
		url_string = BASE_URL +"/"+ url_string;
		Log.e("tag", "getUrlRoomByID url:"+url_string);
		return url_string;
	}
	
	public static class ParameterBean{
		public String key;
		public String value;
		public ParameterBean(String key,String value){
			this.key = key;
			this.value = value;
		}
	}
	public static String getEncryptionString(String prefixStr, List<ParameterBean> get_parameters,List<ParameterBean> post_parameters) {
		if(get_parameters == null)get_parameters = new ArrayList<ParameterBean>();
		
		// These three are added to the caller's own list, so a list passed in comes back holding
		// them.
		get_parameters.add(new ParameterBean("aid", "android"));
		get_parameters.add(new ParameterBean("client_sys", "android"));
		get_parameters.add(new ParameterBean("time", String.valueOf(System.currentTimeMillis()/1000)));
		Collections.sort(get_parameters, new Comparator<ParameterBean>() {
			@Override
			public int compare(ParameterBean one, ParameterBean other) {
				return one.key.compareTo(other.key);
			}
		});

		StringBuilder builder = new StringBuilder(prefixStr);
		for(ParameterBean parameter:get_parameters){
			builder.append(parameter.key);
			builder.append("=");
			builder.append(URLEncoder.encode(parameter.value));
			builder.append("&");
		}
		// Drops the trailing ampersand; the list is never empty here after the additions above.
		if(get_parameters.size()>0)builder.deleteCharAt(builder.length() - 1);
		
		// Snapshot taken before the key is appended, so the key enters only the hash input, never
		// the returned URL.
		String url_string = builder.toString();
		builder.append(CMessage.getInstance().getKeyEncryption(PlayerApplication.getInstance()));
		
		// POST pairs are sorted and appended raw, without URL encoding, and affect only the auth
		// hash.
		if (post_parameters != null&&post_parameters.size()>0) {   
			  Collections.sort(post_parameters, new Comparator<ParameterBean>() {
			   @Override   
			   public int compare(ParameterBean one, ParameterBean other) {
				return one.key.compareTo(other.key);
			   }   
			  });   
			  builder.append("&");   
			  for (ParameterBean parameter : post_parameters) { 
				  builder.append(parameter.key);
				  builder.append("=");
				  builder.append(parameter.value);
				  builder.append("&");
			  } 
			  builder.deleteCharAt(builder.length()-1);
		}
		return url_string+"&auth="+MD5.GetMD5Code(builder.toString());
		
	}
	
	
	
}

/*
 * Keeps the current video line details in a single eagerly created instance and turns them into
 * statistics parameters. submitVideoLineRequest must be called first to store the details.
 * submitVideoErrorRequest reads them to build an error log payload, and returns at once if
 * nothing, or null, was stored. Both methods build a sorted key/value map, skipping fields that
 * are null or empty.
 */
package tv.danmaku.ijk.media.example.util;

import android.text.TextUtils;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.danmaku.ijk.media.example.bean.VideoLineStaticInfo;

public class StaticsHelper {
	/**
	 * Last value given to submitVideoLineRequest, null included. submitVideoErrorRequest reads it.
	 */
	private VideoLineStaticInfo videoLineStaticInfo;

	private static StaticsHelper instance = new StaticsHelper();

	private StaticsHelper() {

	}

	public static StaticsHelper getInstance() {
		return instance;
	}

	/**
	 * 记录当前线路信息，并整理线路统计参数。
	 * 
	 * @param videoLineStaticInfo
	 */
	public void submitVideoLineRequest(VideoLineStaticInfo videoLineStaticInfo) {
		// Stored before the null check, so passing null clears the earlier details and makes later
		// error calls do nothing.
		this.videoLineStaticInfo = videoLineStaticInfo;
		if (videoLineStaticInfo == null) {
			return;
		}

		// The TreeMap keeps keys in sorted order. Null or empty fields are left out rather than
		// sent as blanks.
		TreeMap<String, String> params = new TreeMap<String, String>();

		if (!TextUtils.isEmpty(videoLineStaticInfo.lineId)) {
			params.put("lineId", videoLineStaticInfo.lineId);
		}
		if (!TextUtils.isEmpty(videoLineStaticInfo.lineName)) {
			params.put("lineName", videoLineStaticInfo.lineName);
		}
		if (!TextUtils.isEmpty(videoLineStaticInfo.videoId)) {
			params.put("videoId", videoLineStaticInfo.videoId);
		}
		if (!TextUtils.isEmpty(videoLineStaticInfo.courseId)) {
			params.put("courseId", videoLineStaticInfo.courseId);
		}
		if (!TextUtils.isEmpty(videoLineStaticInfo.uuid)) {
			params.put("uuid", videoLineStaticInfo.uuid);
		}
		if (!TextUtils.isEmpty(videoLineStaticInfo.clientType)) {
			params.put("clientType", videoLineStaticInfo.clientType);
		}
	}

	/**
	 * 根据当前线路信息与错误信息，整理视频错误日志参数。
	 * 
	 * @param errorMsg
	 * @param videoStorage
	 */
	public void submitVideoErrorRequest(String errorMsg, String videoStorage) {
		if (videoLineStaticInfo == null) {
			return;
		}
		TreeMap<String, String> params = new TreeMap<String, String>();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObjcet = new JSONObject();
		// JSONObject.put can throw JSONException, and one try covers every field. A failure stops
		// the remaining fields, but the partly filled object is still added to the array.
		try {
			jsonObjcet.put("module", "VIDEO_ERROR_LOG");
			if (!TextUtils.isEmpty(videoLineStaticInfo.uuid)) {
				jsonObjcet.put("userId", videoLineStaticInfo.uuid);
			}
			jsonObjcet.put("type", "ERROR");
			if (!TextUtils.isEmpty(videoLineStaticInfo.videoId)) {
				jsonObjcet.put("videoId", videoLineStaticInfo.videoId);
			}
			if (!TextUtils.isEmpty(videoLineStaticInfo.courseId)) {
				jsonObjcet.put("courseId", videoLineStaticInfo.courseId);
			}
			if (!TextUtils.isEmpty(videoLineStaticInfo.lineName)) {
				jsonObjcet.put("lineName", videoLineStaticInfo.lineName);
			}
			if (!TextUtils.isEmpty(errorMsg)) {
				jsonObjcet.put("errorMsg", errorMsg);
			}
			if (!TextUtils.isEmpty(videoStorage)) {
				jsonObjcet.put("videoStorage", videoStorage);
			}
			// Milliseconds since the epoch at the moment of this call, not at the moment the error
			// happened.
			jsonObjcet.put("createTime", System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
		jsonArray.put(jsonObjcet);

		// Builds {"appPlatform":"ANDROID","appType":…,"appVersion":…,"data":[{…}]}. appType comes
		// from clientType, and the data array always holds exactly one entry.
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("appPlatform", "ANDROID");
			if(!TextUtils.isEmpty(videoLineStaticInfo.clientType)) {
				jsonParam.put("appType", videoLineStaticInfo.clientType);
			}
			if(!TextUtils.isEmpty(videoLineStaticInfo.appVersion)) {
				jsonParam.put("appVersion", videoLineStaticInfo.appVersion);
			}
			jsonParam.put("data", jsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The whole payload goes into a single "json" entry as a string.
		params.put("json", jsonParam.toString());
	}
}

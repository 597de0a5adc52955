/*
 * Fetches a list of video lines, or asks to switch lines, by sending a POST through
 * RetrofitSender. The JSON response is parsed into the caller's response class, turned into
 * LineInfo entries by an optional converter, and reported to a listener. The listener sees a start
 * call, then either the line list with the raw response or an error message. The two request
 * methods share one CompositeDisposable, and each method calls release first. A new list or change
 * request therefore disposes the callback of whichever request came before it.
 */
package tv.danmaku.ijk.media.example.util;

import com.lantalio.net.DefaultJson;
import com.lantalio.net.JsonCallback;
import com.lantalio.net.retrofit.RetrofitSender;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.TreeMap;

import tv.danmaku.ijk.media.example.net.IjkIP;

public class LineSelectHelper {
	/**
	 * Holds the callback of the pending request. release() swaps it for a fresh instance, so at
	 * most one request's callback is tracked at a time.
	 */
	private CompositeDisposable compositeDisposable = new CompositeDisposable();

	/**
	 * 线路信息
	 */
	public static class LineInfo {
		public String lineId;
		public String lineName;
		public String lineUrl;
		public boolean isDefault;
	}

	/**
	 * 视频请求线路时，视频解析地址提供接口。可根据业务情况决定是否需要解析线路对应的地址，并返回对应线路地址。
	 */
	public interface LineUrlDecodeProvider {
		String decodeVideoUrl(final String encodeUrl);
	}

	/**
	 * requestHost gets "/" appended when sent, and requestParams is passed through unchanged.
	 * isGateway is read only by initVideoLineList.
	 */
	public static class LineRequestInfo {
		public String requestHost;
		public String requestPath;
		public boolean isGateway;
		public TreeMap<String, String> requestParams;
	}

	public interface OnLineListRequestListener<T> {
		void onLineListRequestStart();

		void onLineListGet(List<LineInfo> lineInfos, T dataInfo);

		void onLineListError(String errorMsg);
	}

	public interface OnLineChangeRequestListener<T> {
		void onLineChangeRequestStart();

		void onLineChangeGet(List<LineInfo> lineInfos, T dataInfo);

		void onLineChangeError(String errorMsg);
	}

	/**
	 * Converters are optional. When none is given, the listener receives a null line list
	 * alongside the parsed response.
	 */
	public interface LineResponseConvert<T extends DefaultJson> {
		List<LineInfo> convert2LineInfo(T data);
	}

	/**
	 * 线路切换提供接口。（不同类型下，请求协议可能不同）
	 * 
	 * @param <T>
	 *            请求时，获取线路列表返回的对象类型
	 * @param <K>
	 *            线路列表中，单个线路信息中，请求切换线路 返回的对象类型。
	 */
	public interface LineChangeProvider<T extends DefaultJson, K extends DefaultJson> {
		/**
		 * 切换线路时，单个线路的名字、id、地址。用于拼接请求参数。
		 * 
		 * @param lineInfo
		 *            线路的名字、id、地址。
		 * @param rawStreamBean
		 *            获取线路列表返回的对象。
		 * @return 线路请求时的地址、path、参数。
		 */
		LineRequestInfo getLineChangeRequestInfo(LineInfo lineInfo, T rawStreamBean);

		/**
		 * 切换线路时，单个线路的名字、id、地址。用于转换切换返回的json为对应对象。
		 * 
		 * @param lineInfo
		 *            线路的名字、id、地址。
		 * @param rawStreamBean
		 *            获取线路列表返回的对象。
		 * @return 线路参数对象。
		 */
		LineResponseConvert<K> getLineChangeResponseConvert(LineInfo lineInfo, T rawStreamBean);

		/**
		 * 切换线路时，单个线路的名字、id、地址。用于拼接请求回调。
		 * 
		 * @param lineInfo
		 *            线路的名字、id、地址。
		 * @param rawStreamBean
		 *            获取线路列表返回的对象。
		 * @return 切换线路请求的回调。
		 */
		OnLineChangeRequestListener getChangeRequestListener(LineInfo lineInfo, T rawStreamBean);

		/**
		 * 切换线路时，单个线路的名字、id、地址。用于转换线路切换返回json字符串，为对应的对象。
		 * 
		 * @param lineInfo
		 *            线路的名字、id、地址。
		 * @param rawStreamBean
		 *            获取线路列表返回的对象。
		 * @return 线路参数对象。
		 */
		Class<K> getLineChangeClass(LineInfo lineInfo, T rawStreamBean);
	}

	public <T extends DefaultJson> void initVideoLineList(final LineRequestInfo lineRequestInfo,
			final LineResponseConvert<T> lineResponseConvert, final Class<T> responseClass,
			final OnLineListRequestListener linRequestListener) {
		// Disposes any callback left from an earlier list or change request on this helper before
		// the new one is registered.
		release();
		JsonCallback lineCallback = new JsonCallback<T>(responseClass) {
			@Override
			public void onSuccess(String msg, T streamBean) {
				// A response that parsed to null is routed to onFailure, so the listener gets
				// onLineListError with the same message instead of a null bean.
				if (streamBean == null) {
					onFailure(msg);
					return;
				}

				// Stays null without a converter, so listeners must accept a null list.
				List<LineInfo> lineInfos = null;
				if (lineResponseConvert != null) {
					lineInfos = lineResponseConvert.convert2LineInfo(streamBean);
				}
				if (linRequestListener != null) {
					linRequestListener.onLineListGet(lineInfos, streamBean);
				}
			}

			@Override
			public void onFailure(String msg) {
				if (linRequestListener != null) {
					linRequestListener.onLineListError(msg);
				}
			}
		};
		// The start notice is sent before the request goes out, so it always comes before the
		// success or error call for this request.
		if (linRequestListener != null) {
			linRequestListener.onLineListRequestStart();
		}
		// A host without a trailing slash gets one. A host that already ends in "/" ends up with
		// two.
		RetrofitSender.sendPost(lineRequestInfo.requestHost + "/", lineRequestInfo.requestPath, lineRequestInfo.isGateway, lineRequestInfo.requestParams, lineCallback);
		// Registered after sending, so a later release() can dispose this callback.
		compositeDisposable.add(lineCallback);
	}

	/**
	 * Same flow as initVideoLineList, but results go to the change listener and the gateway flag
	 * comes from IjkIP.isPassAli.
	 */
	public <T extends DefaultJson> void changeVideoLine(final LineRequestInfo lineRequestInfo,
			final LineResponseConvert<T> lineResponseConvert, final Class<T> responseClass,
			final OnLineChangeRequestListener lineChangeRequestListener) {
		release();
		JsonCallback lineCallback = new JsonCallback<T>(responseClass) {
			@Override
			public void onSuccess(String msg, T streamBean) {
				if (streamBean == null) {
					onFailure(msg);
					return;
				}

				List<LineInfo> lineInfos = null;
				if (lineResponseConvert != null) {
					lineInfos = lineResponseConvert.convert2LineInfo(streamBean);
				}
				if (lineChangeRequestListener != null) {
					lineChangeRequestListener.onLineChangeGet(lineInfos, streamBean);
				}
			}

			@Override
			public void onFailure(String msg) {
				if (lineChangeRequestListener != null) {
					lineChangeRequestListener.onLineChangeError(msg);
				}
			}
		};
		if (lineChangeRequestListener != null) {
			lineChangeRequestListener.onLineChangeRequestStart();
		}
		// lineRequestInfo.isGateway is not read here. Only the global IjkIP.isPassAli decides the
		// flag.
		RetrofitSender.sendPost(lineRequestInfo.requestHost + "/", lineRequestInfo.requestPath, IjkIP.isPassAli, lineRequestInfo.requestParams, lineCallback);
		compositeDisposable.add(lineCallback);
	}

	/**
	 * Replacing the container after disposing it is needed because a disposed CompositeDisposable
	 * immediately disposes anything added later, which would kill every following request's
	 * callback.
	 */
	public void release() {
		if (compositeDisposable != null) {
			compositeDisposable.dispose();
			compositeDisposable = new CompositeDisposable();
		}
	}
}

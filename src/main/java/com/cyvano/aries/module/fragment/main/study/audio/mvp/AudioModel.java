/*
 * Fetches a chapter's audio content from the main API host and reports the outcome through the
 * listener. Success passes the parsed AudioTextContent and failure passes an error String. Null or
 * empty ids are sent as empty strings rather than left out of the request.
 */
package com.cyvano.aries.module.fragment.main.study.audio.mvp;

import com.aries.common.config.IPHost;
import com.cyvano.aries.module.fragment.main.study.audio.bean.AudioTextContent;
import com.cyvano.aries.module.fragment.main.study.audio.mvp.listener.IAudioContentByChapterId;
import com.cyvano.aries.module.fragment.main.study.video.mvp.StudyService;
import com.cyvano.aries.service.Host;
import com.lantalio.common.util.utils.PrintUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.Map;
import java.util.TreeMap;

public class AudioModel implements AudioContract.IModel {
    @Override
    public void getAudioContentByChapterId(final IAudioContentByChapterId listener, String courseId, String type, String targetId) {
        // TreeMap keeps the parameters in key order (courseId, targetId, type), so the printed map
        // and the sent map share a stable order.
        Map<String, String> map = new TreeMap<>();
        map.put("courseId", StringUtils.isEmpty(courseId) ? "" : courseId);
        map.put("type", StringUtils.isEmpty(type) ? "" : type);
        map.put("targetId", StringUtils.isEmpty(targetId) ? "" : targetId);
        PrintUtil.printHashMap(map);
        // The request goes through StudyService.getAudioContentByChapterId with the map, and
        // PureJsonSubscriber delivers the typed AudioTextContent to onSuccess.
        AbleClient.execute(
                AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                        .create(StudyService.class).getAudioContentByChapterId(map),
                new PureJsonSubscriber<AudioTextContent>() {
                    @Override
                    public void onSuccess(AudioTextContent info) {
                        // A null listener drops the result silently. The same holds on the error
                        // path.
                        if (listener != null) {
                            listener.onAudioContentByChapterId(info);
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                        if (listener != null) {
                            // This path passes a String, never an AudioTextContent, so receivers
                            // must check the Object's type. A null emsg gets a fixed message;
                            // otherwise emsg follows the method name and two spaces.
                            listener.onAudioContentByChapterId(emsg == null ? "getAudioContentByChapterId error" : "getAudioContentByChapterId  " + emsg);
                        }
                    }
                });
    }
}

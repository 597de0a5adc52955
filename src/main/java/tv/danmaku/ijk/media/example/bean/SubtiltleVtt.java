/*
 * Serializable holder for one subtitle cue: int begin and end times, plus the cue text as a string
 * array.
 */
package tv.danmaku.ijk.media.example.bean;

import java.io.Serializable;

public class SubtiltleVtt implements Serializable {
	public static final long serialVersionUID = 1L;

	/**
	 * 开始时间
	 */
	public int beginTime;
	/**
	 * 结束时间
	 */
	public int endTime;
	/**
	 * 字幕内容
	 */
	public String[] contentArr;
	
	
	
}

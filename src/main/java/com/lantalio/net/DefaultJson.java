package com.lantalio.net;

/**
 * Holds the common response fields that JSON payloads parsed through JsonCallback share.
 * Subclasses add their own fields.
 */
public class DefaultJson {

	public String info;
	public String status;
	public String msg;
	public Long currentTime;

}

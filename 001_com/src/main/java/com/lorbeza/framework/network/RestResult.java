package com.lorbeza.framework.network;

/**
 * Outcome of one RestRequest: the HTTP status (-1 bad URL, -2 failed request), the body (only for
 * 200) and an error text.
 */
public class RestResult
{
	public int httpStatus;
	public String content;
	public String error;
}

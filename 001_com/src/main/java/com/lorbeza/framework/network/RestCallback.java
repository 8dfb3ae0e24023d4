package com.lorbeza.framework.network;

/**
 * Made by the engine and handed to RestRequest; the result of the request goes back to the engine
 * through onFinished, on the request's own thread.
 */
public class RestCallback
{
	public native void onFinished(RestResult result);
}

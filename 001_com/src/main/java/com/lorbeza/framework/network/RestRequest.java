/*
 * Runs simple HTTP GET or POST requests off the calling thread and reports the outcome through a
 * callback. Each public call builds a ConnectionRequest and wraps it with the callback in a
 * RestRequestRunnable. It then starts a new thread, which performs the request and passes the
 * filled RestResult to onFinished on that same worker thread. The result holds the HTTP status
 * and, for a 200 response, the body. On failure it holds a negative status and an error message:
 * -1 when the URL cannot be parsed or opened, -2 when the request itself fails.
 */
package com.lorbeza.framework.network;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class RestRequest
{
	////////////////////////////////////////////////////////////
	// Member Classes & Interfaces	
	
	/**
	 * Inner class containing GET/POST request logic.
	 */
	public static class ConnectionRequest implements Runnable
	{
		private String mUrlString;
		private String mMethod;
		private int mReadTimeout;
		private int mConnectTimeout;
		/**
		 * Created in the constructor and filled in place by run, so getResult called before run
		 * finishes returns a partly filled object.
		 */
		private RestResult mResult;
		
		public ConnectionRequest(String urlString, String method, int readTimeout, int connectTimeout)
		{				
			mResult = new RestResult();
			mUrlString = urlString;
			mMethod = method;
			mReadTimeout = readTimeout;
			mConnectTimeout = connectTimeout;
		}
		
		public RestResult getResult()
		{
			return mResult;
		}
		
		public void run()
		{
			URL url=null;
			try 
			{
				url = new URL(mUrlString);
			}
			catch (Exception e1)
			{					   
				mResult.httpStatus = -1;
				mResult.error = "URL malformed. URL may be invalid.";
				return;
			}
			HttpURLConnection conn=null;			
			StringBuilder sb = new StringBuilder();
			try 
			{
				// The connection is wrapped by Firebase Performance so the request is recorded by
				// that library. A non-HTTP scheme fails the cast, and the catch below reports it
				// as -1.
				conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
			}
			catch (Exception e1)
			{					   
				mResult.httpStatus = -1;
				mResult.error = "Unable to retrieve URL. URL may be invalid.";
				return;
			}
			
			try
			{
				// Caching is turned off so each call reaches the server.
				conn.setUseCaches(false);
				conn.setDefaultUseCaches(false);
				
				conn.setReadTimeout(mReadTimeout);
				conn.setConnectTimeout(mConnectTimeout);
				conn.setRequestMethod(mMethod);
				conn.setDoInput(true);
			
		    	conn.connect();	    	
		    	
		    	mResult.httpStatus = conn.getResponseCode();
				// Only a 200 reads the body. Any other status, such as 404, is kept as returned,
				// with content and error left unset.
				if (mResult.httpStatus == HttpURLConnection.HTTP_OK)
				{
					BufferedReader r = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			        
					String line = null;
					// readLine drops line breaks, so a multi-line body is joined into one line.
					while ((line = r.readLine()) != null)
						sb.append(line);
					
					mResult.content = sb.toString();
				}
		    }
			catch (Exception e)
			{
				mResult.httpStatus = -2; // error code for Request Logic Error
				mResult.error = "Error in the request";
				e.printStackTrace();
			}
			finally
			{
				// Always disconnect, whatever the result is.
				conn.disconnect(); 
			}
		}
	}
	
	
	/**
	 * Declare the delegate that is passed to request and will execute a callback
	 */
	public static class RestRequestRunnable implements Runnable
	{
		private ConnectionRequest mConnectionRequest;
		private RestCallback mCallback;
		
		public RestRequestRunnable(ConnectionRequest request, RestCallback callback)
		{
			mConnectionRequest = request;
			mCallback = callback;
		}
		
		public void run()
		{
			mConnectionRequest.run();
			// The callback runs on the worker thread, not the caller's, so a callback that touches
			// UI must switch threads itself.
			mCallback.onFinished(mConnectionRequest.getResult());
		}
	}
		
	
	////////////////////////////////////////////////////////////
	// Constants
	
	private static final String get = "GET";
	private static final String post = "POST";
	
	/**
	 * Timeouts are in milliseconds, as HttpURLConnection expects, so both defaults are three
	 * seconds.
	 */
	private static final int defaultReadTimeout = 3000;
	private static final int defaultConnectTimeout = 3000;
		
	
	////////////////////////////////////////////////////////////
	// Methods

	public static void httpGet(String url, RestCallback callback)
	{
		request(url, callback, get, defaultReadTimeout, defaultConnectTimeout);
	}
	
	public static void httpPost(String url, RestCallback callback)
	{
		request(url, callback, post, defaultReadTimeout, defaultConnectTimeout);
	}
	
	public static void httpGet(String url, RestCallback callback, int readTimeout, int connectTimeout)
	{
		request(url, callback, get, readTimeout, connectTimeout);
	}
	
	public static void httpPost(String url, RestCallback callback, int readTimeout, int connectTimeout)
	{
		request(url, callback, post, readTimeout, connectTimeout);
	}
	
	private static void request(String url, RestCallback callback, String method, int readTimeout, int connectTimeout)
	{
		ConnectionRequest conn = new ConnectionRequest(url, method, readTimeout, connectTimeout);
		RestRequestRunnable runnable = new RestRequestRunnable(conn, callback);
		// Every request gets its own new thread, with no pooling and no limit.
		Thread thread = new Thread(runnable);
		thread.start();			
	}
}

// Stand-in for Cronet's UrlResponseInfo: only unreached branches of jobs.BackgroundTask use it.
package org.chromium.net;

public abstract class UrlResponseInfo {
}

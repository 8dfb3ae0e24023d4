// Stand-in for the Moloco SDK's protobuf message that EndpointBuilder fills: it holds what the setters give.
package com.moloco.sdk;

public final class AppInfo extends StandInMessage {
    private String url;
    private Endpoint endpoint;

    public static void setUrl(AppInfo appInfo, String url) {
        appInfo.url = url;
    }

    public static void setEndpoint(AppInfo appInfo, Endpoint endpoint) {
        appInfo.endpoint = endpoint;
    }
}

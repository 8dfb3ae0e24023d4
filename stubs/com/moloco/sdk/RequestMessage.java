// Stand-in for the Moloco SDK's protobuf message that RequestBuilder fills: it holds what the setters give.
package com.moloco.sdk;

public final class RequestMessage extends StandInMessage {
    private Device device;
    private AppInfo app;
    private UserInfo user;
    private TypedMessage session;
    private BidSessionRecord bidSession;
    private DeviceConfig deviceConfig;
    private Placement placement;
    private SettingsMessage banner;
    private RequestContext requestContext;
    private Auction auction;
    private Bid bid;
    private Creative creative;
    private SingleFieldMessage tracking;

    /**
     * Every setter in this class stores null unchecked, where a generated protobuf-lite setter for
     * a message field throws NullPointerException.
     */
    public static void setDevice(RequestMessage requestMessage, Device device) {
        requestMessage.device = device;
    }

    public static void setApp(RequestMessage requestMessage, AppInfo app) {
        requestMessage.app = app;
    }

    public static void setUser(RequestMessage requestMessage, UserInfo user) {
        requestMessage.user = user;
    }

    public static void setSession(RequestMessage requestMessage, TypedMessage session) {
        requestMessage.session = session;
    }

    public static void setBidSession(RequestMessage requestMessage, BidSessionRecord bidSession) {
        requestMessage.bidSession = bidSession;
    }

    public static void setDeviceConfig(RequestMessage requestMessage, DeviceConfig deviceConfig) {
        requestMessage.deviceConfig = deviceConfig;
    }

    public static void setPlacement(RequestMessage requestMessage, Placement placement) {
        requestMessage.placement = placement;
    }

    public static void setBanner(RequestMessage requestMessage, SettingsMessage banner) {
        requestMessage.banner = banner;
    }

    public static void setRequestContext(RequestMessage requestMessage, RequestContext requestContext) {
        requestMessage.requestContext = requestContext;
    }

    public static void setAuction(RequestMessage requestMessage, Auction auction) {
        requestMessage.auction = auction;
    }

    public static void setBid(RequestMessage requestMessage, Bid bid) {
        requestMessage.bid = bid;
    }

    public static void setCreative(RequestMessage requestMessage, Creative creative) {
        requestMessage.creative = creative;
    }

    public static void setTracking(RequestMessage requestMessage, SingleFieldMessage tracking) {
        requestMessage.tracking = tracking;
    }
}

// Stand-in for the Moloco SDK's protobuf message that SetSettingBuilder fills: it holds what the setters give.
package com.moloco.sdk;

public final class SettingMessage extends StandInMessage {
    private int setting;

    public static void setSetting(SettingMessage settingMessage, int setting) {
        settingMessage.setting = setting;
    }
}

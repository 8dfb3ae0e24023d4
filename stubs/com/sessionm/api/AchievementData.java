// Stand-in for SessionM's achievement (see SessionM); the listeners are handed it, none read it.
package com.sessionm.api;

public class AchievementData {
}

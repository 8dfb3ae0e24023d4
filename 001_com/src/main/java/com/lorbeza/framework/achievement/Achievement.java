/*
 * Connects the game's achievement layer to Google Play Games. It registers a result handler for
 * the achievements screen, loads the achievement list, and turns it into a JSON array string for
 * onAchievementLoaded. It also opens the achievements screen and unlocks achievements or sets
 * their steps. loadAchievements, showAchievements and updateAchievement act only when
 * getGoogleClient().isConnectedToSystem() is true, and otherwise only trace. Their results arrive
 * asynchronously through task listeners. authenticatePlayer, isAPIAvailable and
 * isConnectedToSystem report the API as unavailable whatever the client state.
 */
package com.lorbeza.framework.achievement;

import android.content.Intent;
import android.util.JsonWriter;

import app.ads.StringUtils;

import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.achievement.AchievementRef;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.IActivityResultCallback;
import com.lorbeza.framework.googleplayservices.GoogleClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import errors.ErrorFormatter;

import playgames.AchievementClient;

import playgames.AchievementsResult;

import playgamesdata.AchievementList;

public class Achievement extends AchievementBase {

    /**
     * One constant serves as both the request code in showAchievements and the key for the
     * constructor's callback, so the screen's result always reaches that handler.
     */
    static final int GPACHIEVEMENT_ACTIVITY_INTENT_CODE = 9010;

    public Achievement() {
        // The callback is registered once per instance, so an activity must already be available
        // from ActivityManager when an Achievement is built.
        ActivityManager.getActivity().addActivityResultCallback(GPACHIEVEMENT_ACTIVITY_INTENT_CODE,
                new IActivityResultCallback() {
                    @Override
                    public void onActivityResult(int requestCode,
                            int resultCode, Intent data) {
                        Application
                                .trace(StringUtils
                                        .concatValue(resultCode,
                                                "GoogleAchievement - intent onActivityResult. ResultCode : "));

                        // A sign-out from the achievements screen disconnects the Google client,
                        // so later load, show and update calls see no connection and only trace.
                        if (resultCode == GamesActivityResultCodes.RESULT_SIGN_OUT) {

                            Application
                                    .trace("GoogleAchievement : has disconnected the Google client");
                            // After this disconnect, the loadAchievements, showAchievements and
                            // updateAchievement methods see isConnectedToSystem() as false and
                            // skip their Play Games calls.
                            getGoogleClient().disconnect();
                        }
                    }
                });
    }

    /**
     * Static entry used by the load success listener. It forwards to the private writer on the
     * given instance.
     */
    public static String writeAchievementsJson(Achievement category,
            AchievementList data) {
        return category.writeJsonAchievements(data);
    }

    private String writeJsonAchievements(AchievementList data) {
        // The JSON is built in memory. If an exception is thrown, the catches only trace, and the
        // method still returns whatever bytes reached the stream, which can be partial or empty.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        try {

            // The charset is named explicitly, which is why UnsupportedEncodingException has its
            // own catch.
            JsonWriter writer = new JsonWriter(new OutputStreamWriter(stream,
                    "UTF-8"));

            writer.beginArray();

            // Writes one JSON object for each index from 0 to getCount()-1, so an empty list
            // produces "[]".
            for (int i = 0; i < data.getCount(); i++) {

                AchievementRef achievement = new AchievementRef(
                        data.dataHolder, i);

                writer.beginObject();

                // Write the achievement fields
                writer.name("id").value(
                        achievement.l("external_achievement_id"));
                writer.name("title").value(achievement.l("name"));
                writer.name("description")
                        .value(achievement.l("description"));

                int type = achievement.j("type");

                // type 1 is an incremental achievement
                writer.name("isIncremental").value(type == 1);

                // achievement steps progress
                int currentSteps = 0;
                // These defaults make every non-incremental entry report 0 of 1 steps, whatever
                // its unlock state.
                int totalSteps = 1;

                if (type == 1) {
                    // incremental achievement progress
                    currentSteps = achievement.b1();
                    totalSteps = achievement.t0();
                }

                writer.name("currentSteps").value(currentSteps);
                writer.name("totalSteps").value(totalSteps);

                // achievement visibility: state 2 is hidden, state 0 is unlocked
                int state = achievement.j("state");
                // Any state other than 2 or 0 sets both flags false. For example, state 1 gives
                // isHidden false and isUnlocked false.
                boolean isHidden = state == 2;
                writer.name("isHidden").value(isHidden);

                boolean isUnlocked = state == 0;
                writer.name("isUnlocked").value(isUnlocked);

                writer.endObject();
            }

            writer.endArray();

            // Closing flushes the OutputStreamWriter's buffer into the stream. This must happen
            // before stream.toString(), or the array could come out truncated.
            writer.close();

            // Released only after the loop, because every AchievementRef above reads from
            // data.dataHolder.
            data.release();

        } catch (UnsupportedEncodingException e) {

            Application
                    .trace("GoogleAchievement - writeJsonAchievements UnsupportedEncodingException. Error : "
                            + e.getMessage());

        } catch (IOException e) {

            Application
                    .trace("GoogleAchievement - writeJsonAchievements IOException. Error : "
                            + e.getMessage());
        }

        // Decodes the bytes with the platform default charset, which is UTF-8 on Android and
        // matches the writer.
        String json = stream.toString();

        return json;
    }

    /**
     * Implemented natively. The connection check in each Play Games path goes through the client
     * it returns.
     */
    public native GoogleClient getGoogleClient();

    @Override
    public void authenticatePlayer() {
        // Reports failure at once with a fixed message and never contacts the Google client.
        onAuthentificationComplete(false,
                "GoogleAchievement : Google Client API is currently unavailable");
    }

    @Override
    public boolean isAPIAvailable() {
        // Always false, and traces on every call, independent of the client connection that the
        // other methods check.
        Application.trace("GoogleAchievement : Google Client API is currently unavailable");
        return false;
    }

    @Override
    public boolean isConnectedToSystem() {
        Application.trace("GoogleAchievement : Google Client API is currently unavailable");
        return false;
    }

    @Override
    public void loadAchievements() {
        if (getGoogleClient().isConnectedToSystem()) {
            ActivityManager.getActivity();
            AchievementClient.getInstance()
                    .load(false)
                    .addOnSuccessListener(
                            new OnSuccessListener<AchievementsResult>() {

                                @Override
                                public void onSuccess(
                                        AchievementsResult achievementsResult) {
                                    // On success, the result's data is cast to an AchievementList,
                                    // converted to JSON, traced, and reported with a true flag.
                                    String json = Achievement.writeAchievementsJson(
                                            Achievement.this,
                                            (AchievementList) achievementsResult.data);

                                    Application.trace(StringUtils
                                            .concat("GoogleAchievement - loadAchievements : ",
                                                    json));

                                    onAchievementLoaded(true, json);
                                }
                            })
                    .addOnFailureListener(new OnFailureListener() {

                        @Override
                        public void onFailure(Exception exception) {

                            Application
                                    .trace(ErrorFormatter
                                            .format(exception,
                                                    new StringBuilder(
                                                            "GoogleAchievement - loadAchievements. Error : ")));

                            // On failure, the game receives false and an empty string, so the
                            // payload should be read only when the flag is true.
                            onAchievementLoaded(false, "");
                        }

                    });
        } else {
            // When not connected, onAchievementLoaded is never called, so a caller waiting for it
            // gets no callback.
            Application
                    .trace("GoogleAchievement - loadAchievements : not connected to system.");
        }
    }

    @Override
    public void showAchievements() {
        if (getGoogleClient().isConnectedToSystem()) {
            ActivityManager.getActivity();
            AchievementClient.getInstance()
                    .getAchievementsIntent()
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            Application
                                    .trace("GoogleAchievement - showAchievements");
                            // Launches with the shared request code so the constructor's callback
                            // receives the result, including a sign-out.
                            ActivityManager.getActivity().startActivityForResult(intent,
                                    GPACHIEVEMENT_ACTIVITY_INTENT_CODE);
                        }
                    });
        } else {

            Application
                    .trace("GoogleAchievement - showAchievements : not connected to system.");
        }
    }

    @Override
    public void updateAchievement(final String achievementKey,
            int currentStepCount, int stepCount, int totalStepCount) {
        if (getGoogleClient().isConnectedToSystem()) {

            // Only stepCount 1 with totalStepCount 1 takes the unlock path. For example, (1, 1)
            // unlocks, while (1, 5) or (3, 3) go to setStepsImmediate.
            if (stepCount == totalStepCount && totalStepCount == 1) {

                // Achievement isn't incremental
                ActivityManager.getActivity();

                // The completion status is only traced. Nothing is reported back to the game.
                AchievementClient.getInstance().unlockImmediate(achievementKey)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                boolean status = task.isSuccessful();
                                Application
                                        .trace(new StringBuilder()
                                                .append("GoogleAchievement - unlock onAchievementUpdated : ")
                                                .append(achievementKey)
                                                .append(", status : ")
                                                .append(status ? "success"
                                                        : "failed").toString());
                            }
                        });

            } else {

                ActivityManager.getActivity();

                // stepCount is passed as given. For example, a call with stepCount 3 and
                // totalStepCount 5 sends 3.
                AchievementClient.getInstance()
                        .setStepsImmediate(achievementKey, stepCount)
                        .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(Task<Boolean> task) {
                                boolean status = task.isSuccessful();
                                Application
                                        .trace(new StringBuilder()
                                                .append("GoogleAchievement - increment onAchievementUpdated : ")
                                                .append(achievementKey)
                                                .append(", status : ")
                                                .append(status ? "success"
                                                        : "failed").toString());
                            }
                        });
            }

        } else {

            Application
                    .trace("GoogleAchievement - updateAchievement : not connected to system.");
        }

    }

    @Override
    public void resetAchievements(String achievementKey) {
    }
}

// Stand-in for the JPush Android client, which the registries here don't serve. With no push server,
// setAliasAndTags does the device's part: it checks the alias and tags by JPush's rules and answers
// at once. What is accepted or set is kept in the public fields.
package cn.jpush.android.api;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Set;

public class JPushInterface {

    public static String alias;
    public static Set<String> tags;
    public static BasicPushNotificationBuilder builder;
    public static int[] silenceTime;
    public static int latestNotificationNumber;

    /**
     * A null alias or null tags throw NullPointerException here, while JPush takes null as leaving
     * that value unchanged.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags,
            TagAliasCallback callback) {
        int code = check(alias, 6003, 6004);
        for (String tag : tags) {
            if (code == 0) {
                code = check(tag, 6005, 6006);
            }
        }
        if (code == 0) {
            JPushInterface.alias = alias;
            JPushInterface.tags = tags;
        }
        callback.gotResult(code, alias, tags);
    }

    /** Letters, digits, CJK, _ and @!#$&*+=.| only, at most 40 bytes in UTF-8. */
    private static int check(String value, int invalid, int tooLong) {
        if (!value.matches("[\\w\\p{IsHan}@!#$&*+=.|]*")) {
            return invalid;
        }
        return value.getBytes(StandardCharsets.UTF_8).length > 40 ? tooLong : 0;
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        JPushInterface.builder = builder;
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour,
            int endMinute) {
        silenceTime = new int[] {startHour, startMinute, endHour, endMinute};
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }
}

/*
 * Robolectric tests of PushUtil. They check the alias and tags it registers, its handling of a
 * rejected tag, the notification style built from the sound, vibration and quiet-hour settings,
 * the defaults and round trips of its settings, and its static helpers. Results are read from
 * JPushInterface's public static fields, which keep their values from one test to the next.
 */
package com.miremex.common.util.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.miremex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import static android.app.Notification.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PushUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final PushUtil pushUtil = new PushUtil(context);

    /**
     * LinkedHashSet keeps insertion order, so the tags are passed to PushUtil in the order
     * written.
     */
    private static Set<String> set(String... tags) {
        return new LinkedHashSet<String>(Arrays.asList(tags));
    }

    @Test
    public void setTagRegistersUserAliasAndFormattedTagsThenTurnsSwitchOn() {
        pushUtil.setPushSwitchState(false);
        pushUtil.setTag(context, set("数码"));
        assertEquals("", JPushInterface.alias);
        // The one chosen tag, 数码, comes back as 海淘_数码, followed by three tags PushUtil adds
        // itself. The accepted result turns the switch on.
        assertEquals("[海淘_数码, 海淘_今日头条, 海淘_个护美妆, 全体]", JPushInterface.tags.toString());
        assertTrue(pushUtil.getPushSwitchState());

        // Once user id 42 is stored, the alias becomes miremex_42, even with no tags chosen.
        context.getSharedPreferences("userData", 0).edit().putString("userID", "42").commit();
        pushUtil.setTag(context, set());
        assertEquals("miremex_42", JPushInterface.alias);
    }

    @Test
    public void rejectedTagIsLoggedAndLeavesSwitchOff() {
        // Cleared first, so assertNull below shows that the rejected call stored nothing.
        JPushInterface.tags = null;
        pushUtil.setPushSwitchState(false);
        // The space is outside the allowed tag characters, so the answer is code 6005 and the
        // switch stays off.
        pushUtil.setTag(context, set("bad tag"));
        assertNull(JPushInterface.tags);
        assertFalse(pushUtil.getPushSwitchState());
        assertTrue(ShadowLog.getLogsForTag("PushUtil").get(0).msg.contains("errorCode = 6005"));
    }

    @Test
    public void setStyleBasicFollowsSoundAndVibrationAndQuietHours() {
        pushUtil.setQuietStartTime(22);
        // The sound flag is on for i 0 and 1 and vibration is on for even i. So 0 expects both, 1
        // sound only, 2 vibration only, and 3, with both off, lights only.
        int[] defaults = {DEFAULT_SOUND | DEFAULT_VIBRATE, DEFAULT_SOUND, DEFAULT_VIBRATE, DEFAULT_LIGHTS};
        for (int i = 0; i < 4; i++) {
            pushUtil.setPushSoundState(i < 2);
            pushUtil.setPushVirbrationState(i % 2 == 0);
            pushUtil.setStyleBasic(context);
            assertEquals(defaults[i], JPushInterface.builder.notificationDefaults);
        }
        assertEquals(R.drawable.icon_pushstatus, JPushInterface.builder.statusBarDrawable);
        assertEquals(FLAG_AUTO_CANCEL, JPushInterface.builder.notificationFlags);
        // Start hour 22 as set above and end hour 8 from PushUtil's default, both at minute 0.
        assertArrayEquals(new int[] {22, 0, 8, 0}, JPushInterface.silenceTime);
        assertEquals(2, JPushInterface.latestNotificationNumber);

        // Cleared first, so a null afterwards proves setStyleBasic skipped setSilenceTime with
        // quiet hours switched off.
        JPushInterface.silenceTime = null;
        pushUtil.setPushQuietTimeSwitchState(false);
        pushUtil.setStyleBasic(context);
        assertNull(JPushInterface.silenceTime);
    }

    @Test
    public void settingsReadBackDefaultsThenStoredValues() {
        // With fresh preferences, the first-time flag and the quiet-hours switch default to true,
        // the start hour to 23, and the tag set to empty.
        assertTrue(pushUtil.isFirstTime() && pushUtil.getPushQuietTimeSwitchState());
        assertEquals(23, pushUtil.getQuietStartTime());
        assertEquals(set(), pushUtil.getPushTagSet());
        pushUtil.setIsFirstTime(false);
        pushUtil.setQuietEndTime(6);
        pushUtil.applyPushTag(set("数码", "美食"));
        assertFalse(pushUtil.isFirstTime());
        assertEquals(6, pushUtil.getQuietEndTime());
        assertEquals(set("数码", "美食"), pushUtil.getPushTagSet());
        // An empty set must replace the stored tags rather than leave the old ones in place.
        pushUtil.applyPushTag(set());
        assertEquals(set(), pushUtil.getPushTagSet());
    }

    @Test
    public void helpers() {
        // The empty string counts as valid, while a space makes a value invalid.
        assertTrue(PushUtil.isValidTagAndAlias("海淘_abc-09") && PushUtil.isValidTagAndAlias(""));
        assertFalse(PushUtil.isValidTagAndAlias("a b"));
        // isEmpty treats null and whitespace-only strings as empty, but not text with spaces
        // around it.
        assertTrue(PushUtil.isEmpty(null) && PushUtil.isEmpty(" \t"));
        assertFalse(PushUtil.isEmpty(" a "));
        // Compares against the version string this test build's package reports.
        assertEquals("1.0.0", PushUtil.GetVersion(context));
    }
}

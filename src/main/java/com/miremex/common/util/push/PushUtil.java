/*
 * Stores push-notification preferences in a private SharedPreferences file and applies them to the
 * JPush client. Getters return defaults when a key was never written: switches on, quiet hours
 * from 23 to 8. Tags persist as one comma-joined string; initTag reads them back, adds fixed tags,
 * prefixes them and registers them with the user's alias, then builds the notification style from
 * the sound, vibration and quiet-hour settings. A successful registration turns the push switch
 * back on.
 */
package com.miremex.common.util.push;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.miremex.R;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.util.ChildAppUtil;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.DebugUtil;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushUtil {

    private static final String TAG = "PushUtil";
    private Context context;

    /*上下文中键*/
    private final String PUSHUTIL = "pushUtil";

    /*推送相关设置键*/
    private final String PUSHTAGKEY = "pushTagString";

    /*推送相关设置键*/
    private final String PUSHQUIETSTARTTIMEKEY = "pushQuietStartTime";

    /*推送相关设置键*/
    private final String PUSHQUIETENDTIMEKEY = "pushQuietEndTime";

    private final String PUSHSWITCHKEY = "pushSwitch";

    private final String PUSHQUIETSWITCHKEY = "pushQuietSwitch";

    private final String PUSHSOUNDSWITCHKEY = "pushSoundSwitch";

    private final String PUSHVIRBRATIONSWITCHKEY = "pushVirbrationSwitch";

    private final String ISFIRSTTIME = "isFirstTime";

    private Set<String> tempPushTagSet;

    /**
     * Reassigned on every write; each setter takes a fresh editor, so the field carries no state
     * between calls.
     */
    private SharedPreferences.Editor editor;

    private SharedPreferences sp;

    public PushUtil(Context context) {
        super();
        // Opened once here; every getter and setter reads this same file, and the saved context is
        // later used by initTag.
        sp = context.getSharedPreferences(PUSHUTIL, Context.MODE_PRIVATE);
        this.context = context;
    }

    /**
     * 获取当前是否第一次启动
     *
     * @return
     */
    public boolean isFirstTime() {
        // Reads true until setIsFirstTime(false) has been stored.
        return sp.getBoolean(ISFIRSTTIME, true);
    }

    public void setIsFirstTime(boolean value) {
        editor = sp.edit();
        editor.putBoolean(ISFIRSTTIME, value);
        // commit writes synchronously, so the value is persisted before the method returns;
        // applyPushTag uses the asynchronous apply instead.
        editor.commit();
    }

    /**
     * 设置安静开始时间
     *
     * @param startTime
     */
    public void setQuietStartTime(int startTime) {
        editor = sp.edit();
        editor.putInt(PUSHQUIETSTARTTIMEKEY, startTime);
        editor.commit();
    }

    /**
     * 设置安静结束时间
     *
     * @param endTime
     */
    public void setQuietEndTime(int endTime) {
        editor = sp.edit();
        editor.putInt(PUSHQUIETENDTIMEKEY, endTime);
        editor.commit();
    }

    /**
     * 获取安静开始时间
     *
     * @return
     */
    public int getQuietStartTime() {
        // Hours in 0-23; the defaults give a quiet window from 23:00 to 08:00, which setStyleBasic
        // passes with zero minutes.
        return sp.getInt(PUSHQUIETSTARTTIMEKEY, 23);
    }

    /**
     * 获取安静结束时间
     *
     * @return
     */
    public int getQuietEndTime() {
        return sp.getInt(PUSHQUIETENDTIMEKEY, 8);
    }

    /**
     * 设置安静时间段开关状态
     */
    public void setPushQuietTimeSwitchState(boolean state) {
        editor = sp.edit();
        editor.putBoolean(PUSHQUIETSWITCHKEY, state);
        editor.commit();
    }

    /**
     * 获取是否施行安静时间段
     *
     * @return
     */
    public boolean getPushQuietTimeSwitchState() {
        return sp.getBoolean(PUSHQUIETSWITCHKEY, true);
    }

    /**
     * 设置是否开启推送消息
     *
     * @param state
     */
    public void setPushSwitchState(boolean state) {
        editor = sp.edit();
        editor.putBoolean(PUSHSWITCHKEY, state);
        editor.commit();
    }

    /**
     * 获取推送消息开启状态
     *
     * @return
     */
    public boolean getPushSwitchState() {
        return sp.getBoolean(PUSHSWITCHKEY, true);
    }

    /**
     * 设置推送声音开启状态
     */
    public void setPushSoundState(boolean state) {
        editor = sp.edit();
        editor.putBoolean(PUSHSOUNDSWITCHKEY, state);
        editor.commit();
    }

    /**
     * 获取推送声音开启状态
     *
     * @return
     */
    public boolean getPushSoundState() {
        return sp.getBoolean(PUSHSOUNDSWITCHKEY, true);
    }

    /**
     * 设置是否开启震动推送
     */
    public void setPushVirbrationState(boolean state) {
        editor = sp.edit();
        editor.putBoolean(PUSHVIRBRATIONSWITCHKEY, state);
        editor.commit();
    }

    /**
     * 获取是否位震动推送
     *
     * @return
     */
    public boolean getPushVirbrationState() {
        return sp.getBoolean(PUSHVIRBRATIONSWITCHKEY, true);
    }

    /**
     * 获取当前推送的标签集合
     *
     * @return
     */
    public Set<String> getPushTagSet() {
        // An empty stored string gives an empty set; otherwise "a,b" splits to {a, b}. Tags must
        // not contain commas, since one would come back as two tags.
        String pushTagString = sp.getString(PUSHTAGKEY, "");
        Set<String> pushTagSet = new LinkedHashSet<String>();
        if (!TextUtils.isEmpty(pushTagString)) {
            String[] pushTagStringArray = pushTagString.split(",");
            for (String pushtag : pushTagStringArray) {
                pushTagSet.add(pushtag);
            }
        }
        return pushTagSet;
    }

    /**
     * 设置推送标签，用逗号分隔
     *
     * @param pushTagSet
     */
    public void applyPushTag(Set<String> pushTagSet) {
        // Joins in the set's iteration order with no trailing comma: {a, b, c} becomes "a,b,c",
        // and an empty set stores an empty string, which reads back as an empty set.
        String[] pushTagStringArray = pushTagSet.toArray(new String[pushTagSet.size()]);
        editor = sp.edit();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < pushTagStringArray.length; i++) {
            if (i != pushTagStringArray.length - 1) {
                sb.append(pushTagStringArray[i] + ",");
            } else {
                sb.append(pushTagStringArray[i]);
            }
        }
        editor.putString(PUSHTAGKEY, sb.toString());
        editor.apply();
    }

    /**
     * True for null, empty or whitespace-only text, so "  " gives true.
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0 || str.trim().length() == 0)
            return true;
        else
            return false;
    }

    public static boolean isValidTagAndAlias(String tag) {
        // Accepts only CJK ideographs in U+4E00..U+9FA5, digits, ASCII letters, underscore and
        // hyphen; {0,} also lets an empty string match, while "a b" fails on the space.
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
        Matcher m = p.matcher(tag);
        return m.matches();
    }


    /**
     * Returns the installed versionName, or "Unknown" if the package lookup throws; a successful
     * lookup with a null versionName returns null.
     */
    public static String GetVersion(Context context) {
        String versionName = "Unknown";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    //设置通知栏样式
    public void setStyleBasic(Context context) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        // Pre-Lollipop status bars use the launcher icon; Lollipop and later use a separate status
        // icon.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            builder.statusBarDrawable = R.drawable.ic_launcher;
        } else {
            builder.statusBarDrawable = R.drawable.icon_pushstatus;
        }
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失

        boolean issounds = getPushSoundState();
        boolean isvibrate = getPushVirbrationState();

        // Maps the two switches to notification defaults: both on gives sound plus vibrate, one on
        // gives just that one, and both off falls back to lights only.
        if (issounds && isvibrate) {
            builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        } else if (issounds) {
            builder.notificationDefaults = Notification.DEFAULT_SOUND;
        } else if (isvibrate) {
            builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
        } else {
            builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
        }

        JPushInterface.setDefaultPushNotificationBuilder(builder);

        /*
         *沉默时间设置
         */
        if (getPushQuietTimeSwitchState()) {
            JPushInterface.setSilenceTime(context, getQuietStartTime(), 0, getQuietEndTime(), 0);//设置免打扰时间
        }
        JPushInterface.setLatestNotificationNumber(context, 2);//设置最多保留通知条数
    }


    /*
     *格式化上传标签
     */
    public Set<String> formatPushTag(Set<String> pushTagSet) {
        // Works on a copy so the caller's set is unchanged. Adds two fixed tags, prefixes every
        // tag with a fixed marker, then adds one unprefixed tag; {x} becomes three prefixed tags
        // plus that one, fewer if x equals a fixed tag, since the set drops duplicates.
        Set<String> temppushTagSet = new LinkedHashSet<String>();
        temppushTagSet.addAll(pushTagSet);
        Set<String> tempSet = new LinkedHashSet<String>();
        temppushTagSet.add("今日头条");
        temppushTagSet.add(ChildAppUtil.Push.Tag);//子平台便签
        if (temppushTagSet != null && temppushTagSet.size() > 0) {
            for (String pushtag : temppushTagSet) {
                tempSet.add("海淘_" + pushtag);
            }
        }
        tempSet.add("全体");
        return tempSet;
    }

    /*
     *设置推送标签
     */
    public void setTag(Context context, Set<String> pushTagSet) {
        //获取用户信息
        UserInfoModel userInfoModel = UserDataUtil.getInstance(context).getUserInfo();

        // Stays empty when no user info is stored; otherwise it is a fixed prefix followed by the
        // user ID.
        String alias = "";
        if (userInfoModel != null) {
            alias = "miremex_" + userInfoModel.getUserID();
        }
        // Registration is asynchronous; the callback gets code 0 on success, which re-enables the
        // push switch, and any other code is only logged.
        JPushInterface.setAliasAndTags(context, alias, formatPushTag(pushTagSet), new TagAliasCallback() {
            @Override
            public void gotResult(final int code, final String alias, final Set<String> tags) {
                switch (code) {
                    case 0:
                        String logs = "Set tag and alias onSuccess, alias = " + alias + "; tags = " + tags;
                        DebugUtil.i(TAG, logs);
                        setPushSwitchState(true);//开启推送开关
                        break;

                    default:
                        logs = "Failed with errorCode = " + code + " alias = " + alias + "; tags = " + tags;
                        DebugUtil.e(TAG, logs);
                }
            }
        });
    }


    /*
     *初始化标签
     */
    public void initTag() {
        // Tags are registered before the notification style is built, both using the constructor's
        // context.
        setTag(context, getPushTagSet());
        setStyleBasic(context);
    }

}

/*
 * Provides static helpers used across the app: preference storage of longs with a one-day
 * freshness check, short count formatting, intents for sharing, URLs and the store listing,
 * analytics hits, and date formatting. It also maps remote file URLs to files in an app folder on
 * external storage. The methods share no mutable state apart from the default SharedPreferences
 * and the analytics tracker they read. Dates are written by currentTimestamp and parsed by timeAgo
 * and timeAgoSafe in the same yyyy-MM-dd HH:mm:ss pattern.
 */
package com.rentarel.smartkrishi.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.rentarel.smartkrishi.AnalyticsTrackers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils {
    /**
     * Computed once, when the class loads.
     */
    public static final String appDir = Environment.getExternalStorageDirectory().toString() + "/smartkrishi";
    /**
     * Suffixes indexed by formatCount's idx, from thousands upward.
     */
    private static char[] units = {'k','m','b','t'};

    public static void log(String msg) {
    }
    public static void showToast(Context context, String msg) {
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }

    public static long getPrefLong(Context context, String prefKey) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as 0.
        return pref.getLong(prefKey, 0);
    }

    public static boolean setPrefLong(Context context, String prefKey, long prefVal) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously and reports whether the write succeeded.
        return pref.edit().putLong(prefKey, prefVal).commit();
    }
    public static boolean isRecentlyFetched(Context context, String prefKey) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        long  prevTime = pref.getLong(prefKey, 0);
        long  currentTime = System.currentTimeMillis();
        long  res = currentTime - prevTime;
        // The window is one day, 86,400,000 ms. A key never set reads as 0 and gives false, while
        // a stored time in the future gives a negative difference and so true.
        if(res < (1000 * 60 * 60 * 24)) {
            return true;
        }else {
            return false;
        }
    }

    public static void showSnackbar(View v, String msg) {
        Snackbar.make(v, msg, Snackbar.LENGTH_LONG).show();
    }
    // Shortens large counts, e.g. 1500 -> "1.5k", 25000 -> "25k"
    public static String formatCount(double count, int idx) {
        if (count < 1000) return "" + (int)count;
        // Drops everything below the hundreds and divides by 1000, keeping one decimal. For
        // example, 1,500,000 at idx 0 gives 1500.0, which is at least 1000, so the method recurses
        // with 1500 and idx 1 and returns "1.5m".
        double tmp = ((long)count / 100) / 10d;
        boolean isRound = (tmp * 10) % 10 == 0;
        // Callers start with idx 0, and each recursion moves one suffix further. Values above
        // 9.99, or with a zero decimal, are shown as whole numbers.
        return tmp < 1000? "" + ((isRound || tmp > 9.99)? String.valueOf((int)tmp * 10 / 10) : String.valueOf(tmp)) + units[idx] : formatCount(tmp, idx + 1);
    }
    public static void openUrl(Context context,String url) {
        // Null or empty URLs are ignored, and a failure to start the activity, such as no handler,
        // is only printed.
        if(url != null && !url.isEmpty()) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch(Exception e) {
                e.printStackTrace();
            }
        }


    }

    public static String formatDecimal(Double val) {
        // Always four decimal places, using the default locale.
        return String.format("%.4f", val);
    }

    public static Intent shareIntent(String subject, String msg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, subject);
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        // Returns a chooser titled with the subject. The caller must start it.
        return Intent.createChooser(intent, subject);
    }

    public static void openPlayStore(Context context) {
        final String appPackageName = context.getPackageName();
        try {
            // Tries the store app's market scheme first and falls back to the web page when no
            // activity handles it. FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity
            // context.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // Reports only whether an active network exists.
        return activeNetworkInfo != null;
    }
    public static void trackEvent(String cat, String act, String lbl) {
        Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
        // Without a tracker the hit is silently dropped.
        if (tracker == null) return;
        tracker.send(new HitBuilders.EventBuilder().setCategory(cat).setAction(act).setLabel(lbl).build());
    }
    public static void trackScreen(String screen) {
        Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
        if (tracker == null) return;
        // The screen name stays set on the tracker, so later hits from it carry it too.
        tracker.setScreenName(screen);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    public static String currentTimestamp() {
        // Uses the same pattern that timeAgo and timeAgoSafe parse.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
    }
    private static String fileNameOf(String url) {
        try {
            // Returns the text after the last slash, or the whole string when it has no slash. A
            // null URL throws inside the try, so the result is "".
            return url.substring(url.lastIndexOf("/") + 1);
        } catch (Exception e) {
            return "";
        }
    }
    private static File resolveFile(String dir, String fileName) {
        File folder = new File(dir);
        // Creates the folder as a side effect, even when the caller only checks whether the file
        // exists.
        if (!folder.exists()) folder.mkdirs();
        return new File(folder, fileName);
    }

    public static File localFile(String fileURL) {
        // URLs with the same final segment map to the same local file.
        return resolveFile(appDir, fileNameOf(fileURL));
    }

    public static boolean hasLocalFile(String fileURL) {
        // Guards null and empty URLs before resolving, so no folder is created for them.
        if (fileURL == null || fileURL.isEmpty()) return false;
        return resolveFile(appDir, fileNameOf(fileURL)).exists();
    }
    public static final boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
    public static String stripHtmlTags(String html) {
        String res = html;
        int i = 0;
        // Removes each span from a '<' to the next '>', one at a time. For example, "a<b>c"
        // becomes "ac". The loop stops as soon as there is no '<' or no '>' after it, so an
        // unclosed "<" stays in the text.
        while (i != -1) {
            i = res.indexOf("<");
            int j = res.indexOf(">", i);
            if (i != -1 && j != -1) {
                res = res.substring(0, i).concat(res.substring(j + 1, res.length()));
            } else {
                break;
            }
        }
        return res;
    }
    public static String getAndroidId(Context c) {
        try {
            return Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e){
            e.printStackTrace();
            // Falls back to "0" when the id cannot be read.
            return "0";
        }
    }
    public static String timeAgo(String date) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // An unparseable string throws ParseException to the caller.
        Date d = formatter.parse(date);
        long then = d.getTime();
        long now = System.currentTimeMillis();
        if (then < now) {
            return (String) DateUtils.getRelativeTimeSpanString(then, now, 0);
        }
        // Times equal to or later than now are reported as "Just now".
        return "Just now";
    }

    /**
     * Returns the input unchanged when it cannot be parsed or is not in the past, so it never
     * throws.
     */
    public static String timeAgoSafe(String str) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = formatter.parse(str);
            long then = d.getTime();
            long now = System.currentTimeMillis();
            if (then < now)
                str = (String) DateUtils.getRelativeTimeSpanString(then, now, 0);
        } catch (Exception e) {}
        return str;
    }

    public static int getAppVersionCode(Context context) {
        // Defaults to 1 when the package lookup fails.
        int versionCode = 1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getAppVersionName(Context context) {
        // Defaults to an empty string when the package lookup fails.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}

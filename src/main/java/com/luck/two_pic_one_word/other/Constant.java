/*
 * Static accessors over one private SharedPreferences file, with one key per value. Each read
 * opens the file by name through the given context, and each write is stored asynchronously by
 * apply(). A key never written gives its default: 0 diamonds, 0 help, stage 1.
 */
package com.luck.two_pic_one_word.other;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The player's progress, kept in SharedPreferences so that it lasts across restarts.
 */
public class Constant {
    /**
     * Day of a redeem; RootActivity compares today's date in the same format.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

    /**
     * File name shared by every accessor; changing it would start every player from the defaults.
     */
    private static final String PREFS = "progress";
    private static final String DIAMOND = "diamond";
    private static final String NO_OF_HELP = "noOfHelp";
    private static final String CURRENT_STAGE = "currentStage";
    private static final String LAST_REDEEM_DATE = "lastRedeemDate";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getDiamond(Context context) {
        return prefs(context).getInt(DIAMOND, 0);
    }

    public static void setDiamond(Context context, int diamond) {
        prefs(context).edit().putInt(DIAMOND, diamond).apply();
    }

    public static int getNoHelp(Context context) {
        return prefs(context).getInt(NO_OF_HELP, 0);
    }

    public static void setNoOfHelp(Context context, int noOfHelp) {
        prefs(context).edit().putInt(NO_OF_HELP, noOfHelp).apply();
    }

    public static int getCurrentStage(Context context) {
        // Default 1 is the first stage id, so a new player starts at stage 1.
        return prefs(context).getInt(CURRENT_STAGE, 1);
    }

    public static void setCurrentStage(Context context, int stageNo) {
        prefs(context).edit().putInt(CURRENT_STAGE, stageNo).apply();
    }

    /**
     * Empty until the first redeem.
     */
    public static String getLastRedeemDate(Context context) {
        return prefs(context).getString(LAST_REDEEM_DATE, "");
    }

    public static void setLastRedeemDate(Context context) {
        // Stores today's date as dateFormat formats it in the default time zone, so a later
        // comparison with a string formatted the same way matches only on the same calendar day.
        prefs(context).edit().putString(LAST_REDEEM_DATE, dateFormat.format(Calendar.getInstance().getTime())).apply();
    }
}

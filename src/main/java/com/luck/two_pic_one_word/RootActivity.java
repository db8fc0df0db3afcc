package com.luck.two_pic_one_word;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.luck.two_pic_one_word.other.Constant;

import java.util.Calendar;
import java.util.Date;

public class RootActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Converts 5% of the diamonds into help points, stores the remaining
     * diamonds and the new help count, and returns the new help count.
     */
    public int redeemDiamondConvertHelp(Context context, int getDiamond) {
        // 5 % of the diamonds
        int newSet = getDiamond * 5 / 100;
        Constant.setDiamond(context, (getDiamond - newSet));
        int getNewHelp = newSet + Constant.getNoHelp(context);
        Constant.setNoOfHelp(context, getNewHelp);
        return getNewHelp;
    }

    /**
     * One redeem per day: compares the last redeem date with today's date.
     */
    public boolean checkTodayRedeemOrNot(Context context) {
        boolean result = false;
        String getLastDate = Constant.getLastRedeemDate(context);
        Date date = Calendar.getInstance().getTime();
        String todayDate = Constant.dateFormat.format(date);
        // Both dates use Constant.dateFormat, so one format keeps them comparable; a match means
        // today is used.
        if (getLastDate.equalsIgnoreCase(todayDate)) {
            result = true;
        }
        return result;
    }
}

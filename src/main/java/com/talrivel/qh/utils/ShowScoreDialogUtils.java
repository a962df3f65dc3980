/*
 * Decides whether to prompt the user for a rating or feedback, using two markers in
 * SharedPreferences: one keyed by the app version name and one keyed by today's date. The prompt
 * is due only while neither marker is set. saveScoreRecord sets the version marker, which
 * suppresses the prompt for that version, and saveScoreDateRecord sets the date marker, which
 * suppresses it for the rest of the day. Callers reach it through the lazily created instance from
 * getInstance.
 */
package com.talrivel.qh.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.qh.view.GiveScoreDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ShowScoreDialogUtils {
    private static ShowScoreDialogUtils dialogUtils;

    public static ShowScoreDialogUtils getInstance() {
        if (dialogUtils == null) {
            dialogUtils = new ShowScoreDialogUtils();
        }
        return dialogUtils;
    }

    public void judgeShowScoreDialog(Context context) {
        if (needScoreOrFeedBack(context)) {
            GiveScoreDialog giveScoreDialog = new GiveScoreDialog(context);
            giveScoreDialog.show();
        }
    }

    public boolean isJudgeShowScoreDialog(Context context) {
        return needScoreOrFeedBack(context);
    }

    /**
     * 根据本地数据判断是否需要写评论或建议
     *
     * @return 若需要 则返回true  否则返回false
     */
    private boolean needScoreOrFeedBack(Context context) {

        // getValue returns "" for a missing key, so an empty value here means the current version
        // has never been marked.
        String has_temp = SharedPreferenceUtils.getValue(context, "score_" + NetWorkUtils.getAppVersionName(context));
        //获取今天的记录
        String score_date = SharedPreferenceUtils.getValue(context, "score_date_" + getToday());
        if (TextUtils.isEmpty(has_temp)) {
            if (TextUtils.isEmpty(score_date)) {

                return true;
            } else {

                return false;
            }
        }
        return false;
    }

    public void saveScoreRecord(Context context) {
        SharedPreferenceUtils.putValue(context, "score_" + NetWorkUtils.getAppVersionName(context), "ok");
    }

    public void saveScoreDateRecord(Context context) {
        // Deleting every earlier score_date_ key first leaves just today's marker, so the store
        // does not gain one key per day.
        SharedPreferenceUtils.removeLikeKey(context, "score_date_");
        //保存今天日期作为Key
        SharedPreferenceUtils.putValue(context, "score_date_" + getToday(), "ok");
    }

    /**
     * 获取昨天和今天的日期
     *
     * @return {昨天, 今天}
     */
    private String[] getDayAndLastDay() {
        Calendar c = Calendar.getInstance();

        c.setTime(new Date());

        // 今天
        Date d = c.getTime();
        // 昨天
        c.add(Calendar.DATE, -1);
        Date bday2 = c.getTime();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy_MM_dd");
        String day2 = sf.format(bday2);

        String day1 = sf.format(d);
        return new String[]{day2, day1};
    }

    /**
     * Formats the current local date with underscores in the yyyy_MM_dd pattern, so the date
     * marker changes at local midnight.
     */
    private String getToday() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        Date d = c.getTime();

        SimpleDateFormat sf = new SimpleDateFormat("yyyy_MM_dd");
        return sf.format(d);
    }


}

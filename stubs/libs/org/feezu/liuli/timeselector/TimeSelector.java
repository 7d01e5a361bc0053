// Stand-in for TimeSelector (liuli, not served by any registry): a dialog with day, hour and minute pickers limited to
// [startDate, endDate]; confirming hands the chosen time to the ResultHandler as "yyyy-MM-dd HH:mm".
package org.feezu.liuli.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE { YMDHM }

    private static final String RESULT_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String[] INPUT_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start;
    private final Calendar end;
    private MODE mode = MODE.YMDHM;
    private boolean loop = true;

    private Dialog dialog;
    private TextView titleTv;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private final List<Calendar> days = new ArrayList<>();

    /** startDate and endDate as "yyyy-MM-dd HH:mm" (seconds or a bare date are read too). */
    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        this.start = parse(startDate, Calendar.getInstance());
        this.end = parse(endDate, (Calendar) start.clone());
        if (end.before(start)) {
            end.setTimeInMillis(start.getTimeInMillis());
        }
        initDialog();
    }

    private static Calendar parse(String text, Calendar fallback) {
        if (text != null) {
            for (String pattern : INPUT_FORMATS) {
                try {
                    Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim());
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    return c;
                } catch (ParseException ignored) {
                    // try the next pattern
                }
            }
        }
        fallback.set(Calendar.SECOND, 0);
        fallback.set(Calendar.MILLISECOND, 0);
        return fallback;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    private void initDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(12), dp(12), dp(12), dp(12));

        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setPadding(0, 0, 0, dp(8));
        root.addView(titleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        dayPicker = new NumberPicker(context);
        hourPicker = new NumberPicker(context);
        minutePicker = new NumberPicker(context);
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        };
        hourPicker.setFormatter(twoDigits);
        minutePicker.setFormatter(twoDigits);
        for (NumberPicker p : new NumberPicker[]{dayPicker, hourPicker, minutePicker}) {
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        pickers.addView(dayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
        pickers.addView(hourPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        pickers.addView(minutePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(pickers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button sure = new Button(context);
        sure.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handle(new SimpleDateFormat(RESULT_FORMAT, Locale.getDefault()).format(selected().getTime()));
                dialog.dismiss();
            }
        });

        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        dayPicker.setOnValueChangedListener(onChange);
        hourPicker.setOnValueChangedListener(onChange);

        dialog.setContentView(root);
    }

    /** One entry per calendar day from start to end. */
    private void fillDays() {
        days.clear();
        Calendar day = (Calendar) start.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        while (!day.after(end)) {
            days.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String[] labels = new String[days.size()];
        for (int i = 0; i < days.size(); i++) {
            labels[i] = dayFormat.format(days.get(i).getTime());
        }
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(labels.length - 1);
        dayPicker.setDisplayedValues(labels);
        dayPicker.setValue(0);
    }

    /** Limits hours and minutes on the first and last day to the range. */
    private void updateRanges() {
        boolean firstDay = dayPicker.getValue() == 0;
        boolean lastDay = dayPicker.getValue() == days.size() - 1;
        setRange(hourPicker, firstDay ? start.get(Calendar.HOUR_OF_DAY) : 0,
                lastDay ? end.get(Calendar.HOUR_OF_DAY) : 23);
        boolean firstHour = firstDay && hourPicker.getValue() == start.get(Calendar.HOUR_OF_DAY);
        boolean lastHour = lastDay && hourPicker.getValue() == end.get(Calendar.HOUR_OF_DAY);
        setRange(minutePicker, firstHour ? start.get(Calendar.MINUTE) : 0,
                lastHour ? end.get(Calendar.MINUTE) : 59);
    }

    private void setRange(NumberPicker picker, int min, int max) {
        int value = picker.getValue();
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(loop);
    }

    private Calendar selected() {
        Calendar c = (Calendar) days.get(dayPicker.getValue()).clone();
        c.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        c.set(Calendar.MINUTE, minutePicker.getValue());
        return c;
    }

    /** Whether the pickers wrap around from their last value to their first. */
    public void setIsLoop(boolean isLoop) {
        this.loop = isLoop;
        dayPicker.setWrapSelectorWheel(isLoop);
        hourPicker.setWrapSelectorWheel(isLoop);
        minutePicker.setWrapSelectorWheel(isLoop);
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    /** Opens the dialog at the start of the range. */
    public void show() {
        fillDays();
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(start.get(Calendar.HOUR_OF_DAY));
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(start.get(Calendar.MINUTE));
        updateRanges();
        dayPicker.setWrapSelectorWheel(loop);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }
}

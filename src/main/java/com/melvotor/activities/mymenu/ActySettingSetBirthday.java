/*
 * Runs a step-by-step form that collects a birth date, a calendar type with a birth hour, and a
 * gender, and stores them in the main preferences. The Step enum picks which panel is shown: DATE
 * leads to TIME, DATE_FORTUNE leads through TIME_FORTUNE to GENDER_FORTUNE, and GENDER stands
 * alone. Year, month and day pickers select by index into label arrays, and updateOkButton copies
 * the chosen date into the shared calendar field, from which the saved value is later formatted.
 * Confirming a date asks BirthTypeChecker for a list of values before advancing. The last step
 * writes the preferences and returns result 202 with an isChanged extra.
 */
package com.melvotor.activities.mymenu;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvotor.utils.UnitUtils;
import com.melvotor.activities.route.NaviNumberPicker;
import com.melvotor.activities.route.view.NumberPicker;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import air.component.NaviTextView;

public class ActySettingSetBirthday
        extends BaseActivity
        implements View.OnClickListener {
    /**
     * Intent extra holding the ordinal of the Step to open on; loadPreferences falls back to
     * DATE's ordinal when it is absent.
     */
    public static final String STEP_KEY = "KEY_STEP";
    public static final int MAX_YEARS = 100;
    public static final int MAX_MONTHS = 12;
    public static final int MAX_DAYS = 31;
    public static final int GREGORIAN_CYCLE_DAYS = 400;
    public RelativeLayout contentsLayout;
    /**
     * Current wizard step; every listener and updateOkButton branches on it, so it must be set
     * before any picker callback can fire.
     */
    public Step step = null;
    public TWMultiplePicker timePicker;
    public TWMultiplePicker genderPicker;
    public PickerInfo calendarTypeOptions;
    public PickerInfo birthTimeOptions;
    /**
     * Values returned by BirthTypeChecker for the confirmed date; stays null until a DATE or
     * DATE_FORTUNE confirmation has completed.
     */
    public List<String> timeValues;
    public PickerInfo genderOptions;
    /**
     * Starts as the current time in UTC+9 and is then overwritten field by field with the selected
     * year, month and day by updateOkButton; onClick formats the saved birthday from it.
     */
    public Calendar calendar;
    /**
     * The three changing flags stay true while their picker is scrolling, so day-range and
     * OK-button updates are deferred until every picker has stopped.
     */
    public boolean yearChanging;
    public NaviNumberPicker yearPicker;
    public boolean monthChanging;
    public NaviNumberPicker monthPicker;
    public boolean dayChanging;
    public NaviNumberPicker dayPicker;
    /**
     * Stored birthday in "yyyy.MM.dd" form, split on dots in initNumberPickers.
     */
    public String birthday = "";
    /**
     * Label arrays are sized to match the picker ranges: index 0 of yearLabels is the current year
     * and each later index is one year earlier.
     */
    public String[] yearLabels = new String[100];
    public String[] monthLabels = new String[12];
    public String[] dayLabels = new String[31];
    public NumberPicker.OnScrollListener scrollListener;
    public NumberPicker.OnValueChangeListener valueChangedListener;
    /**
     * Picker positions, not calendar values: month index 0 means January, and day index 0 means
     * the 1st.
     */
    public int selectedYearIndex;
    public int selectedMonthIndex;
    public int selectedDayIndex;


    /**
     * Validates a confirmed date and reports back through a callback; see onTimeValuesLoaded.
     */
    public BirthTypeChecker loader = new BirthTypeChecker(this);

    public TitleView titleView;
    public ImageView backButton;
    public TextView titleText;
    public ImageView closeButton;
    public TWRelativeLayout okLayout;
    public TextView bottomText;
    public View messageView;
    public NaviTextView messageText;

    /**
     * Reads the saved answers, falling back to defaults when a key is empty, and builds the option
     * lists each picker column shows. The ids 1, 2 and 3 given to PickerInfo are later passed to
     * getSelectedValue to read each column back.
     */
    public final void loadPreferences() {
        String birthdayPref = PrefManager.getMain().getString("keySocialMediaBirthday", "");
        // An empty preference gives 1980.01.01, which initNumberPickers turns into month index 0
        // and day index 0.
        if (birthdayPref.isEmpty()) {
            this.birthday = "1980.01.01";
        } else {
            this.birthday = birthdayPref;
        }

        String timeVal = PrefManager.getMain().getString("keySocialMediaBirthTime", "");
        if (timeVal.isEmpty()) {
            timeVal = "DNK";
        }
        List<PickerItem> options = Arrays.asList(
                new PickerItem("DNK", "모름"),
                new PickerItem("0100", "01시"),
                new PickerItem("0200", "02시"),
                new PickerItem("0300", "03시"),
                new PickerItem("0400", "04시"),
                new PickerItem("0500", "05시"),
                new PickerItem("0600", "06시"),
                new PickerItem("0700", "07시"),
                new PickerItem("0800", "08시"),
                new PickerItem("0900", "09시"),
                new PickerItem("1000", "10시"),
                new PickerItem("1100", "11시"),
                new PickerItem("1200", "12시"),
                new PickerItem("1300", "13시"),
                new PickerItem("1400", "14시"),
                new PickerItem("1500", "15시"),
                new PickerItem("1600", "16시"),
                new PickerItem("1700", "17시"),
                new PickerItem("1800", "18시"),
                new PickerItem("1900", "19시"),
                new PickerItem("2000", "20시"),
                new PickerItem("2100", "21시"),
                new PickerItem("2200", "22시"),
                new PickerItem("2300", "23시"),
                new PickerItem("2400", "24시")
        );
        this.birthTimeOptions = new PickerInfo(2, options, timeVal, false);

        String typePref = PrefManager.getMain().getString("keySocialMediaBirthType", "");
        if (typePref.isEmpty()) {
            typePref = "S";
        }
        List<PickerItem> typeOpts = Arrays.asList(
                new PickerItem("LI", "음력윤달"),
                new PickerItem("L", "음력"),
                new PickerItem("S", "양력")
        );
        this.calendarTypeOptions = new PickerInfo(1, typeOpts, typePref, false);

        String genderPref = PrefManager.getMain().getString("keySocialMediaGender", "");
        if (genderPref.isEmpty()) {
            genderPref = "M";
        }
        List<PickerItem> genderOpts = Arrays.asList(
                new PickerItem("F", "여성"),
                new PickerItem("M", "남성")
        );
        this.genderOptions = new PickerInfo(3, genderOpts, genderPref, false);

        Intent intent = getIntent();
        if (intent != null) {
            // The extra is used directly as an index into Step.values().
            step = Step.values()[intent.getIntExtra(STEP_KEY, Step.DATE.ordinal())];
        } else
            step = Step.DATE;
    }

    public final void initTitle() {
        titleView = findViewById(R.id.llSearchBar);
        backButton = (ImageView) titleView.findViewById(R.id.ivBack);
        titleText = (TextView) titleView.findViewById(R.id.tvTitle);

        backButton.setOnClickListener(this);
    }

    public final void initViews() {
        okLayout = (TWRelativeLayout) findViewById(R.id.rlOk);
        bottomText = (TextView) findViewById(R.id.tvBottom);
        messageText = (NaviTextView) findViewById(R.id.tvSetBirthdayMessage);
        messageView = findViewById(R.id.tvSetBirthdayMessage);
        okLayout.setOnClickListener(this);

        contentsLayout = (RelativeLayout) findViewById(R.id.rlContents);
        timePicker = (TWMultiplePicker) findViewById(R.id.multiplePickerTime);
        genderPicker = (TWMultiplePicker) findViewById(R.id.multiplePickerGender);
    }

    /**
     * Builds the two listeners shared by all pickers, then hands the option columns to the
     * multi-column pickers. Both listeners need step to be set already.
     */
    public final void initPickers() {
        this.scrollListener = new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker picker, int scrollState) {
                switch (step) {
                    case DATE:
                    case DATE_FORTUNE: {
                        // Scroll state 1 is treated as the start of a scroll: OK is disabled at
                        // once so a half-scrolled date cannot be confirmed.
                        if (scrollState == 1) {
                            okLayout.setEnabled(false);
                            if (picker == yearPicker) {
                                yearChanging = true;
                            } else if (picker == monthPicker) {
                                monthChanging = true;
                            } else if (picker == dayPicker) {
                                dayChanging = true;
                            }
                            return;
                        }
                        // Scroll state 0 is treated as the end of a scroll for this picker;
                        // refreshes wait until no other date picker is still moving.
                        if (scrollState == 0) {
                            if (picker == yearPicker) {
                                yearChanging = false;
                            } else if (picker == monthPicker) {
                                monthChanging = false;
                            } else if (picker == dayPicker) {
                                dayChanging = false;
                            }
                            // Only a year or month change can alter the month length, so the day
                            // range is rebuilt only then and not when the day picker stops.
                            if (picker != dayPicker && !yearChanging && !monthChanging)
                                updateDayPicker();
                            if (!yearChanging && !monthChanging && !dayChanging)
                                updateOkButton();
                        }
                        break;
                    }
                    // Time and gender pickers need no deferral; the OK state is re-checked on
                    // every scroll state change.
                    default: {
                        updateOkButton();
                        break;
                    }
                }
            }
        };

        this.valueChangedListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                switch (step) {
                    case DATE:
                    case DATE_FORTUNE: {
                        // The new index is always recorded, even mid-scroll, so the scroll-stop
                        // handler later works from the final position.
                        if (picker == yearPicker)
                            selectedYearIndex = newVal;
                        else if (picker == monthPicker)
                            selectedMonthIndex = newVal;
                        else if (picker == dayPicker)
                            selectedDayIndex = newVal;
                        // When no scroll is in progress, such as a programmatic change, the update
                        // runs at once. The second updateDayPicker call sees an unchanged day
                        // value and does not call back again.
                        if (!yearChanging && !monthChanging && !dayChanging) {
                            updateDayPicker();
                            updateOkButton();
                        }
                        break;
                    }
                    default: {
                        updateOkButton();
                        break;
                    }
                }
            }
        };

        // The time picker carries two columns, calendar type then birth hour, while the gender
        // picker carries one.
        this.timePicker.setPickerInfos(Arrays.asList(
                this.calendarTypeOptions,
                this.birthTimeOptions
        ), this.scrollListener, this.valueChangedListener, 20);

        this.genderPicker.setPickerInfos(
                Collections.singletonList(this.genderOptions),
                this.scrollListener,
                this.valueChangedListener,
                0);
    }

    /**
     * Configures the year, month and day pickers and moves them to the stored birthday. It needs
     * initCalendar to have filled the labels and the calendar, and initPickers to have created the
     * listeners.
     */
    public void initNumberPickers() {
        Resources resources = getResources();
        if (resources == null)
            return;

        yearPicker = (NaviNumberPicker) findViewById(R.id.npYear);
        monthPicker = (NaviNumberPicker) findViewById(R.id.npMonth);
        dayPicker = (NaviNumberPicker) findViewById(R.id.npDay);

        yearPicker.setFadingEdgeLength(UnitUtils.dpToPx(4.0f, resources));
        yearPicker.setMinValue(0);
        yearPicker.setMaxValue(99);
        yearPicker.setDisplayedValues(yearLabels);

        monthPicker.setFadingEdgeLength(UnitUtils.dpToPx(4.0f, resources));
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(monthLabels);

        dayPicker.setFadingEdgeLength(UnitUtils.dpToPx(4.0f, resources));
        // Sizes the day range for whatever year and month indices are current, here both 0, so the
        // day picker has a valid range before its listeners are attached.
        updateDayPicker();

        yearPicker.setOnScrollListener(scrollListener);
        monthPicker.setOnScrollListener(scrollListener);
        dayPicker.setOnScrollListener(scrollListener);
        yearPicker.setOnValueChangedListener(valueChangedListener);
        monthPicker.setOnValueChangedListener(valueChangedListener);
        dayPicker.setOnValueChangedListener(valueChangedListener);

        // For "1980.01.01" the parts are 1980, 01 and 01, giving month index 0 and day index 0;
        // the year index is the current year minus 1980.
        String[] parts = this.birthday.split("\\.");

        if (!TextUtils.isEmpty(this.birthday) &&
                parts.length == 3) {
            String year = parts[0];
            String month = parts[1];
            String day = parts[2];
            // year labels count down from the current year
            selectedYearIndex = calendar.get(Calendar.YEAR) - Integer.valueOf(year);
            selectedMonthIndex = Integer.valueOf(month) - 1;
            selectedDayIndex = Integer.valueOf(day) - 1;
        } else {
            // Index 14 is the year fourteen years before the current one, paired with today's
            // month and day.
            selectedYearIndex = 14;
            selectedMonthIndex = calendar.get(Calendar.MONTH);
            selectedDayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        }

        // The day range is rebuilt after the month is set and before the day is applied, so a day
        // such as the 31st is not clamped to the range left over from another month.
        yearPicker.setValueInternal(selectedYearIndex, false);
        monthPicker.setValueInternal(selectedMonthIndex, false);
        updateDayPicker();
        dayPicker.setValueInternal(selectedDayIndex, false);
    }

    /**
     * Works on a clone so that stepping back a year at a time leaves the shared calendar
     * unchanged.
     */
    public final void fillYearLabels() {
        Calendar calendarClone = (Calendar) this.calendar.clone();
        for (int i = 0; i < 100; i++) {
            this.yearLabels[i] = String.format(" %04d년 ", calendarClone.get(Calendar.YEAR));
            calendarClone.add(Calendar.YEAR, -1);
        }
    }

    public final void fillMonthLabels() {
        for (int i = 0; i < 12; i++)
            this.monthLabels[i] = String.format(" %02d월 ", i + 1);
    }

    public final void fillDayLabels() {
        for (int i = 0; i < 31; i++)
            this.dayLabels[i] = String.format(" %02d일 ", i + 1);
    }

    /**
     * The calendar must exist before the year labels are built, because they count down from its
     * year.
     */
    public final void initCalendar() {
        long millis = System.currentTimeMillis();
        this.calendar = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9")); // KST 타임존 기준 생성
        this.calendar.setTimeInMillis(millis);
        this.fillYearLabels();
        this.fillMonthLabels();
        this.fillDayLabels();
    }

    /**
     * True when the date held in calendar is earlier than this moment minus 14 years. A birth date
     * exactly 14 years before today passes, because calendar keeps the time of day from when the
     * screen opened, which is earlier than now.
     */
    public final boolean isAgeAtLeast14() {
        long currentMillis = System.currentTimeMillis();
        Calendar minimumCalendar = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
        minimumCalendar.setTimeInMillis(currentMillis);
        minimumCalendar.add(Calendar.YEAR, -14);
        return calendar.getTimeInMillis() < minimumCalendar.getTimeInMillis();
    }


    /**
     * Limits the day picker to the length of the selected month. The year and month are read back
     * from the label text by deleting every non-digit; the February label keeps only "02", which
     * gives 2.
     */
    public final void updateDayPicker() {
        if (this.yearLabels == null)
            return;
        if (this.monthLabels == null)
            return;
        int year = Integer.parseInt(this.yearLabels[this.selectedYearIndex].replaceAll("[^\\d]", ""));
        int month = Integer.parseInt(this.monthLabels[this.selectedMonthIndex].replaceAll("[^\\d]", ""));
        Calendar tempCal = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
        // Day 1 is used so that a long current day, such as the 31st, cannot roll the calendar
        // into the next month before the length is read.
        tempCal.set(Calendar.DAY_OF_MONTH, 1);
        tempCal.set(Calendar.YEAR, year);
        tempCal.set(Calendar.MONTH, month - 1);
        // For example February gives 29 in a leap year and 28 otherwise, so only the first 28 or
        // 29 day labels are shown.
        int maxDays = tempCal.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Read before the range shrinks, so a value clamped by setMaxValue can be detected.
        int previousValue = this.dayPicker.getValue();

        this.dayPicker.setMinValue(0);
        this.dayPicker.setMaxValue(maxDays - 1);
        this.dayPicker.setDisplayedValues(Arrays.copyOf(this.dayLabels, maxDays));

        // If the old day no longer fits, for example index 30 (the 31st) in a 30-day month, the
        // picker value changes without user input. The listener is called by hand so that
        // selectedDayIndex follows the change.
        if ((this.valueChangedListener != null) && (previousValue != this.dayPicker.getValue())) {
            this.valueChangedListener.onValueChange(this.dayPicker, previousValue, this.dayPicker.getValue());
        }
    }

    /**
     * Enables OK only when the current step's input is acceptable. In the date steps it also
     * writes the selected date into calendar, which onClick depends on.
     */
    public final void updateOkButton() {
        switch (step) {
            case DATE_FORTUNE:
            case DATE: {
                int year = Integer.parseInt(this.yearLabels[selectedYearIndex].replaceAll("[^\\d]", ""));
                int month = Integer.parseInt(this.monthLabels[selectedMonthIndex].replaceAll("[^\\d]", ""));
                int day = Integer.parseInt(this.dayLabels[selectedDayIndex].replaceAll("[^\\d]", ""));

                // The time of day in calendar is left as it was; only the date fields change.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                this.okLayout.setEnabled(isAgeAtLeast14());
                return;
            }
            case TIME_FORTUNE:
            case TIME: {
                String timeSelected = this.timePicker.getSelectedValue(this.calendarTypeOptions.getId());
                // the selected calendar type must be one of the loaded values
                boolean isSupported = false;
                for (String timeValue : this.timeValues) {
                    if (timeSelected.equals(timeValue)) {
                        isSupported = true;
                        break;
                    }
                }
                // Both conditions must hold: the calendar type is one of the loaded values, and
                // the picker's isAllZero check returns true.
                this.okLayout.setEnabled(isSupported && (this.timePicker.isAllZero()));
                break;
            }
            case GENDER_FORTUNE:
            case GENDER: {
                // Gender depends only on the gender picker's isAllZero check.
                this.okLayout.setEnabled(this.genderPicker.isAllZero());
                break;
            }
        }
    }


    /**
     * Shows the panel for the step: the date pickers, the time columns or the gender column. It
     * then labels the bottom button as next or confirm and re-checks the OK state.
     */
    public void setStep(Step nextStep) {
        this.step = nextStep;
        switch (nextStep) {
            case DATE_FORTUNE:
            case DATE: {
                this.contentsLayout.setVisibility(View.VISIBLE);
                this.timePicker.setVisibility(View.GONE);
                this.genderPicker.setVisibility(View.GONE);
                titleText.setText("생년월일시");
                messageView.setVisibility(View.VISIBLE);
                break;
            }
            case TIME_FORTUNE:
            case TIME: {
                this.contentsLayout.setVisibility(View.GONE);
                this.genderPicker.setVisibility(View.GONE);
                this.timePicker.setVisibility(View.VISIBLE);
                titleText.setText("생년월일시");
                messageView.setVisibility(View.GONE);
                break;
            }
            case GENDER_FORTUNE:
            case GENDER: {
                this.contentsLayout.setVisibility(View.GONE);
                this.timePicker.setVisibility(View.GONE);
                this.genderPicker.setVisibility(View.VISIBLE);
                titleText.setText("성별");
                messageView.setVisibility(View.GONE);
                break;
            }
        }

        // The label follows hasNext, so TIME and GENDER get the confirm wording, while DATE,
        // DATE_FORTUNE and TIME_FORTUNE get the next wording.
        this.bottomText.setText(this.step.hasNext() ? "다음" : "확인");
        updateOkButton();
    }

    /**
     * Steps back inside the wizard while a previous step exists; otherwise it leaves with result
     * 202 and no isChanged extra.
     */
    @Override
    public void onBackPressed() {
        if (this.step.hasPrevious()) {
            setStep(this.step.previous());
            return;
        }
        setResult(202);
        super.onBackPressed();
    }

    /**
     * Back routes through onBackPressed, close returns result 201, and OK either advances or saves
     * depending on step.
     */
    @Override
    public void onClick(View view) {
        if (view == backButton)
            onBackPressed();
        else if (view == closeButton) {
            setResult(201);
            finish();
        } else if (view == okLayout) {
            switch (step) {
                // TIME_FORTUNE only advances; nothing is saved until GENDER_FORTUNE.
                case TIME_FORTUNE:
                    setStep(step.next());
                    break;
                case DATE_FORTUNE:
                case DATE: {
                    // The date is sent as yyyyMMdd, for example "19800101". Advancing waits for
                    // the checker's callback.
                    String birthdayLocale = String.format("%04d%02d%02d",
                            this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH) + 1, this.calendar.get(Calendar.DATE));
                    loader.checkBirthday(birthdayLocale, (date, values) -> onTimeValuesLoaded(date, values));
                    break;
                }
                // Reached for TIME, GENDER and GENDER_FORTUNE, each of which is the last step of
                // its path.
                default: {
                    boolean isChanged = false;
                    String prevBirthdayStr;
                    // TIME and GENDER_FORTUNE save the date, calendar type and hour, and record
                    // whether any of them differs from the stored value.
                    if (step != Step.GENDER) {
                        prevBirthdayStr = PrefManager.getMain().getString("keySocialMediaBirthday", "");
                        String newBirthdayStr = String.format("%04d.%02d.%02d", this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH) + 1, this.calendar.get(Calendar.DATE));
                        isChanged = !TextUtils.equals(prevBirthdayStr, newBirthdayStr);
                        PrefManager.getMain().putString("keySocialMediaBirthday", newBirthdayStr);

                        String calendarTypeSelected = this.timePicker.getSelectedValue(this.calendarTypeOptions.getId());
                        String birthTimeSelected = this.timePicker.getSelectedValue(this.birthTimeOptions.getId());
                        // prevBirthdayStr is reused here to hold the previous calendar type.
                        prevBirthdayStr = PrefManager.getMain().getString("keySocialMediaBirthType", "");
                        String prevBirthTime = PrefManager.getMain().getString("keySocialMediaBirthTime", "");
                        isChanged = (isChanged) || (!TextUtils.equals(prevBirthdayStr, calendarTypeSelected)) || (!TextUtils.equals(prevBirthTime, birthTimeSelected));
                        PrefManager.getMain().putString("keySocialMediaBirthType", calendarTypeSelected);
                        PrefManager.getMain().putString("keySocialMediaBirthTime", birthTimeSelected);
                    }
                    // GENDER and GENDER_FORTUNE save the gender; the standalone GENDER path saves
                    // nothing else.
                    if ((step == Step.GENDER) || (step == Step.GENDER_FORTUNE)) {
                        String genderSelected = this.genderPicker.getSelectedValue(this.genderOptions.getId());
                        prevBirthdayStr = PrefManager.getMain().getString("keySocialMediaGender", "");
                        isChanged = (isChanged) || (!TextUtils.equals(prevBirthdayStr, genderSelected));
                        PrefManager.getMain().putString("keySocialMediaGender", genderSelected);
                    }

                    // isChanged is true if any saved value differs from what was stored, and is
                    // passed back on the launching intent.
                    Intent intent = getIntent();
                    intent.putExtra("isChanged", isChanged);
                    setResult(202, intent);
                    finish();
                    break;
                }
            }
        }
    }

    /**
     * Keeps the values for the TIME step's OK check, then moves to the step after the current date
     * step.
     */
    private void onTimeValuesLoaded(String date, List<String> values) {
        timeValues = values;
        setStep(step.next());
    }

    /**
     * The initialisation order matters: views come before the option lists and listeners, which
     * come before the number pickers that may fire those listeners. The calendar must exist before
     * the number pickers, and initTitle must run before setStep uses titleText.
     */
    @Override
    public void onCreate(Bundle bundle) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(bundle);
        setContentView(R.layout.setting_birthday);
        initViews();
        loadPreferences();
        initPickers();
        initTitle();
        initCalendar();
        initNumberPickers();

        View vDivideTop = findViewById(R.id.vDivideTop);
        if (vDivideTop != null)
            vDivideTop.bringToFront();

        // Applies visibility and OK state for the step loaded from the intent.
        setStep(step);
    }

    /**
     * DATE_FORTUNE, TIME_FORTUNE and GENDER_FORTUNE form a three-step path, DATE and TIME form a
     * two-step path, and GENDER is a single step.
     */
    public enum Step {
        DATE, TIME, GENDER, DATE_FORTUNE, TIME_FORTUNE, GENDER_FORTUNE;

        /**
         * Returns the step itself when there is no earlier one; hasPrevious is true for exactly
         * the steps this moves.
         */
        public Step previous() {
            if (this == TIME)
                return DATE;
            if (this == TIME_FORTUNE)
                return DATE_FORTUNE;
            if (this == GENDER_FORTUNE)
                return TIME_FORTUNE;
            return this;
        }

        /**
         * Returns the step itself when there is no later one; hasNext is true for exactly DATE,
         * DATE_FORTUNE and TIME_FORTUNE, the steps this moves.
         */
        public Step next() {
            if (this == DATE)
                return TIME;
            if (this == DATE_FORTUNE)
                return TIME_FORTUNE;
            if (this == TIME_FORTUNE)
                return GENDER_FORTUNE;
            return this;
        }

        public boolean hasPrevious() {
            return (this == TIME_FORTUNE) || (this == GENDER_FORTUNE) || (this == TIME);
        }

        public boolean hasNext() {
            return (this == DATE_FORTUNE) || (this == TIME_FORTUNE) || (this == DATE);
        }
    }
}

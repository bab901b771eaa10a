/*
 * Builds the index bar's keys from a list of names and maps touches back to list rows. setData
 * fills two parallel lists: the distinct keys, and the row where each key first appears. onDraw
 * splits the view height evenly among the keys, and onTouchEvent turns a touch's y coordinate into
 * a key slot by the same split. Turning the bar off with setIndexEnabled hides the keys and lets
 * touches pass through.
 */
package com.melvotor.common.component.indexer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melvotor.utils.HangulUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical index bar beside a name list. setData takes one name per list row, in list order; the
 * bar shows each initial consonant (초성) once, in the order first met, and "@" for names that do
 * not start with Hangul. A tap on a key hands the key and the first row having it to the listener.
 */
public class IndexerView extends View {

    public interface OnClickIndexBarListener {
        void onIndexClick(String character, int position);
    }

    /**
     * Kept in step with indexPositions: entry i of each list belongs to the same key, so both are
     * always cleared and filled together.
     */
    private final ArrayList<String> indexKeys = new ArrayList<String>();
    private final ArrayList<Integer> indexPositions = new ArrayList<Integer>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnClickIndexBarListener onClickIndexBar;
    private boolean indexEnabled = true;

    public IndexerView(Context context) {
        this(context, null);
    }

    public IndexerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The size is 12 scaled pixels, so the key text follows the user's font-size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnClickIndexBar(OnClickIndexBarListener listener) {
        onClickIndexBar = listener;
    }

    public void setIndexEnabled(boolean enabled) {
        indexEnabled = enabled;
        invalidate();
    }

    public void setData(List<String> names) {
        indexKeys.clear();
        indexPositions.clear();
        for (int position = 0; position < names.size(); position++) {
            String key = getChosungKey(names.get(position));
            // Only a key's first occurrence is recorded. For names 김, 강, 나 the keys are ㄱ at row 0
            // and ㄴ at row 2. The contains check scans the whole key list on each pass.
            if (!indexKeys.contains(key)) {
                indexKeys.add(key);
                indexPositions.add(position);
            }
        }
        invalidate();
    }

    public int getChosungIndexCount() {
        return indexKeys.size();
    }

    private static String getChosungKey(String name) {
        if (name == null || name.isEmpty()) {
            return "@";
        }
        char first = name.charAt(0);
        // 0xD7A3 is the last precomposed Hangul syllable. The first element of the decomposition
        // is used as the index into the initial-consonant table.
        if (first >= HangulUtils.SYLLABLE_START && first <= 0xD7A3) {
            return HangulUtils.CHOSEONG_CHARS[HangulUtils.decomposeSyllable(first)[0]];
        }
        // A name that begins with a bare consonant jamo is indexed under that character itself.
        if (HangulUtils.isCompatConsonant(first)) {
            return String.valueOf(first);
        }
        return "@";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!indexEnabled || indexKeys.isEmpty()) {
            return;
        }
        float rowHeight = (float) getHeight() / indexKeys.size();
        // ascent is negative, so this centres the glyphs within each slot. With a height of 300
        // and 10 keys, each slot is 30 pixels tall.
        float baseline = (rowHeight - textPaint.ascent() - textPaint.descent()) / 2f;
        for (int i = 0; i < indexKeys.size(); i++) {
            canvas.drawText(indexKeys.get(i), getWidth() / 2f, i * rowHeight + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The zero-height check keeps the division below from dividing by zero before layout has
        // run.
        if (!indexEnabled || indexKeys.isEmpty() || getHeight() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // This uses the same split as onDraw: a touch at y 150 on a 300-pixel bar with 10 keys
            // lands in slot 5.
            int index = (int) (event.getY() * indexKeys.size() / getHeight());
            // The index is clamped because a drag can leave the top or bottom of the view while
            // the view still receives its events.
            index = Math.max(0, Math.min(indexKeys.size() - 1, index));
            if (onClickIndexBar != null) {
                onClickIndexBar.onIndexClick(indexKeys.get(index), indexPositions.get(index));
            }
        }
        // Returning true claims the gesture, so ACTION_MOVE events keep arriving while the finger
        // slides along the bar.
        return true;
    }
}

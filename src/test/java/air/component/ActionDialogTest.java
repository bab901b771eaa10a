package air.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pritabex.melvotor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The app's own confirm dialog, inflated from the app's layout and shown over an activity. */
@RunWith(RobolectricTestRunner.class)
public class ActionDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void confirmDialogShowsItsTextAndRunsTheListenerOnce() {
        List<View> clicked = new ArrayList<>();
        ActionDialog dialog = new ActionDialog(activity).setContents("지도를 내려받을까요?")
                .setConfirmListener(clicked::add);
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("지도를 내려받을까요?", ((TextView) dialog.findViewById(R.id.tvContents)).getText().toString());
        TextView positive = dialog.findViewById(R.id.tvPositiveBtn);
        assertEquals("확인", positive.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvNegativeBtn).getVisibility());

        positive.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, clicked.size());
    }

    @Test
    public void twoButtonDialogTellsWhichButtonWasPressed() {
        List<String> pressed = new ArrayList<>();
        ActionDialog dialog = new ActionDialog(activity).setButtons("취소", "삭제")
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onNegativeClick(View view) {
                        pressed.add("negative");
                    }

                    @Override
                    public void onPositiveClick(View view) {
                        pressed.add("positive");
                    }
                });
        dialog.show();
        dialog.findViewById(R.id.tvNegativeBtn).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(List.of("negative"), pressed);
    }

    @Test
    public void emptyPositiveLabelLeavesOneConfirmButton() {
        ActionDialog dialog = new ActionDialog(activity).setButtons("닫기", "");
        TextView positive = dialog.findViewById(R.id.tvPositiveBtn);
        assertEquals("닫기", positive.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvNegativeBtn).getVisibility());
    }
}

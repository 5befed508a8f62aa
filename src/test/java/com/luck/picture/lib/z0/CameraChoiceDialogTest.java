/*
 * Shows CameraChoiceDialog on a resumed activity through its fragment manager, taps its views, and
 * checks which index reaches the listener, that every tap closes the dialog, and where its window
 * sits.
 */
package com.luck.picture.lib.z0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraChoiceDialogTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Collects indices over one test's taps; JUnit builds a fresh instance per test, so it starts
     * empty each time.
     */
    private final List<Integer> reported = new ArrayList<>();

    private CameraChoiceDialog show(boolean withListener) {
        CameraChoiceDialog dialog = CameraChoiceDialog.newInstance();
        if (withListener) {
            dialog.setOnItemClickListener((view, index) -> reported.add(index));
        }
        dialog.show(activity.getSupportFragmentManager(), "camera");
        // The show transaction is committed asynchronously; idling the main looper runs it so the
        // view exists before any tap.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void tap(boolean withListener, int id) {
        CameraChoiceDialog dialog = show(withListener);
        dialog.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is no longer added, so the tap dismissed the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void eachTapReportsItsChoiceAndCloses() {
        tap(true, R.id.X);
        tap(true, R.id.Y);
        tap(true, R.id.V);
        tap(false, R.id.X);
        // X reports 0 and Y reports 1; V closes without reporting, and X with no listener closes
        // without adding anything, so only [0, 1] remain.
        assertEquals(Arrays.asList(0, 1), reported);
    }

    @Test
    public void sitsAtTheBottomFullWidthAsTallAsItsContent() {
        CameraChoiceDialog dialog = show(false);
        WindowManager.LayoutParams params = dialog.getDialog().getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, params.width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(R.style.a, params.windowAnimations);
    }
}

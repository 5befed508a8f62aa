/*
 * Steps MainActivity through its lifecycle one call at a time and checks after each step that the
 * static state in JsBridgeModule follows it.
 */
package com.telrotro.nursing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotro.nursing.module.JsBridgeModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsComponentAndHandsEachStepToTheBridge() {
        // Only create has run here, so registering the activity has to happen in onCreate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        assertSame(activity, JsBridgeModule.activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first view in the content area must show the text pension_nursing.
        assertEquals("pension_nursing", ((TextView) content.getChildAt(0)).getText().toString());

        controller.start().resume();
        assertTrue(JsBridgeModule.foreground);
        controller.pause();
        assertFalse(JsBridgeModule.foreground);

        Intent intent = new Intent("open");
        // newIntent hands the intent to the running activity; the bridge must hold that same
        // object, not an equal copy.
        controller.newIntent(intent);
        assertSame(intent, JsBridgeModule.newIntent);

        controller.stop().destroy();
        assertNull(JsBridgeModule.activity);
    }
}

/*
 * Tests the guide pager's auto-advance and its buttons. ctl builds a fresh ViewPageActivity for
 * each test and end destroys it afterwards. idle runs what is queued on the main looper, and
 * LauncherReceiverTest reuses it.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.guide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.evrotia.goscreenlock.theme.extract.getjar.GOScreenLockInstallDialog;
import com.evrotia.goscreenlock.theme.extract.getjar.PreviewTheme;
import com.evrotia.goscreenlock.theme.extract.getjar.R;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewPageActivityTest {
    private final ActivityController<ViewPageActivity> ctl = Robolectric.buildActivity(ViewPageActivity.class);

    @After
    public void end() {
        ctl.destroy();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesAdvanceUntilTouched() throws Exception {
        ViewPageActivity a = ctl.setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.guide_pager);
        // mScroller is private to ViewPager, so reflection is needed to see that the activity
        // installed a FixedDurationScroller.
        Field f = ViewPager.class.getDeclaredField("mScroller");
        f.setAccessible(true);
        assertTrue(f.get(pager) instanceof FixedDurationScroller);
        // The advance comes from another thread, so real time must pass before idle can run what
        // it posted.
        Thread.sleep(300);
        idle();
        assertTrue(pager.getCurrentItem() > 0); // the loop thread moved it on
        pager.setCurrentItem(2);
        // Message 4 makes the handler advance once at once, without waiting for the loop thread.
        a.autoRunHandler.sendEmptyMessage(4);
        idle();
        assertEquals(0, pager.getCurrentItem()); // past the last page comes the first
        // A touch-down stops auto-advance. The 1.7 s wait gives the loop time it would otherwise
        // use to move on, and the page stays at 0.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Thread.sleep(1700);
        idle();
        assertEquals(0, pager.getCurrentItem());
        // The guide schedules the first launcher-offer alarm, which is the action
        // LauncherReceiverTest delivers.
        AlarmManager am = (AlarmManager) a.getSystemService(Context.ALARM_SERVICE);
        assertEquals(a.getPackageName() + ".action.launcher_ad_first",
                shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent().getAction());
    }

    @Test
    public void buttonsOpenInstallPromptAndPreview() {
        ViewPageActivity a = ctl.setup().get();
        a.findViewById(R.id.guide_install).performClick();
        assertFalse(a.isFinishing());
        Intent prompt = shadowOf(a).getNextStartedActivity();
        assertEquals(GOScreenLockInstallDialog.class.getName(), prompt.getComponent().getClassName());
        a.findViewById(R.id.guide_preview).performClick();
        assertEquals(PreviewTheme.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Close finishes the guide and starts the install prompt again, with the same component as
        // before.
        a.findViewById(R.id.guide_install_close).performClick();
        assertTrue(a.isFinishing());
        assertEquals(prompt.getComponent(), shadowOf(a).getNextStartedActivity().getComponent());
        // The prompt is an activity of its own, so it stays after the guide has gone.
        GOScreenLockInstallDialog d = Robolectric.buildActivity(GOScreenLockInstallDialog.class, prompt).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens the market page for HOST_PACKAGE and finishes the prompt.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + GOScreenLockInstallDialog.HOST_PACKAGE,
                shadowOf(d).getNextStartedActivity().getDataString());
        assertTrue(d.isFinishing());
    }
}

/*
 * Builds a pager over PAGES with an inline adapter, replaces its scroller through reflection, and
 * starts MessageLoopRunnable on its own thread, with autoRunHandler made from this activity;
 * scrollToNextPage, the automatic step, does nothing once autoRunStopped is set. onCreate also
 * wires the three buttons to listener classes given this activity, schedules the first
 * launcher-prompt alarm and, when the starting intent asks, offers the launcher's store page.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.extract.getjar.LauncherAdHelper;
import com.evrotia.goscreenlock.theme.extract.getjar.R;

import java.lang.reflect.Field;

/**
 * The guide: pages that move on by themselves until the user touches them, and the buttons to
 * get the lock-screen host app or preview the theme.
 */
public class ViewPageActivity extends Activity {

    /**
     * Page images in order; getCount and the wrap in scrollToNextPage both use its length, so a
     * page is added here alone.
     */
    private static final int[] PAGES = {R.drawable.guide_page1, R.drawable.guide_page2,
            R.drawable.guide_page3};

    /** Set when the user touches the pager or the activity ends; MessageLoopRunnable stops. */
    volatile boolean autoRunStopped;

    Handler autoRunHandler;

    private ViewPager pager;

    private Thread autoRunThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        pager = findViewById(R.id.guide_pager);
        // Each page is a new ImageView stretched to the pager; instantiateItem returns the view
        // itself as its key, which is why isViewFromObject compares identity and destroyItem casts
        // the key back to a View.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(ViewPageActivity.this);
                page.setScaleType(ImageView.ScaleType.FIT_XY);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        try {
            // ViewPager's scroller field is private, so it is replaced by name; if it can't be
            // found or set, the exception is only printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, new FixedDurationScroller(this, new DecelerateInterpolator()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch, the start of a swipe included, stops automatic paging for the rest of
                // this activity; returning false leaves the event to the pager, so the swipe
                // itself still works.
                autoRunStopped = true;
                return false;
            }
        });
        findViewById(R.id.guide_install).setOnClickListener(new InstallDialogListener(this));
        findViewById(R.id.guide_install_close).setOnClickListener(new InstallDialogFinishListener(this));
        findViewById(R.id.guide_preview).setOnClickListener(new PreviewThemeListener(this));
        // The handler is set before the thread starts, so autoRunHandler is already there when the
        // new thread can first reach it through this activity.
        autoRunHandler = new ViewPageHandler(this);
        autoRunThread = new Thread(new MessageLoopRunnable(this));
        autoRunThread.start();
        // The first launcher prompt comes one day after the guide was opened.
        LauncherAdHelper.scheduleAction(this, 86400000L, ".action.launcher_ad_first");
        // Only an extra of exactly 1 shows the offer; a missing extra reads 0.
        if (getIntent().getIntExtra("type_download_launcher", 0) == 1) {
            new AlertDialog.Builder(this).setTitle(R.string.app_name)
                    .setMessage(R.string.launcher_offer_message)
                    .setPositiveButton(R.string.launcher_offer_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "market://details?id=" + LauncherAdHelper.LAUNCHER_PACKAGE)));
                        }
                    }).setNegativeButton(android.R.string.cancel, null).show();
        }
    }

    /** Moves to the next page, back to the first after the last; stopped once touched. */
    void scrollToNextPage() {
        if (!autoRunStopped) {
            // With three pages, from index 2 the next is (2 + 1) % 3 = 0, the first page; true
            // animates the move.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % PAGES.length, true);
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before interrupt, so the loop sees the stop however it wakes; interrupt
        // cuts short any sleep or wait that thread is blocked in.
        autoRunStopped = true;
        autoRunThread.interrupt();
        super.onDestroy();
    }
}

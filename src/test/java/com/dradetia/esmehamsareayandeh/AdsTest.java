/*
 * Checks native ads on the four flow screens and the rewarded-ad counter screen against
 * TapsellPlus, whose static switches decide what happens. failRequests makes each request answer
 * error() instead of response(). failShows makes each show call onError(). closeBeforeEnd makes a
 * rewarded video open and close without onRewarded(). Every callback runs synchronously inside the
 * calling method, so each click's whole ad exchange is over before the next assertion.
 */
package com.dradetia.esmehamsareayandeh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ir.tapsell.plus.TapsellPlus;

/** Native ads on the flow screens and the rewarded-ad counter, with the ad stand-in's switches. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The switches are static and outlive a test, so a test that sets one would leave later tests
     * with no ads or failed shows unless they are cleared here.
     */
    @After
    public void resetAds() {
        TapsellPlus.failRequests = false;
        TapsellPlus.failShows = false;
        TapsellPlus.closeBeforeEnd = false;
    }

    @Test
    public void nativeAdShowsOnEachFlowScreenOnlyWhenServed() {
        // The same extras go to every screen; each screen gets its own copy of the Intent pointed
        // at it.
        Intent values = new Intent().putExtra("name1", "علی").putExtra("name2", "25").putExtra("jensiat", 1);
        Class<?>[] screens = {JensiatActivity.class, AsamiActivity.class, ScanActivity.class, SecondActivity.class};
        // When served, showNativeAd adds exactly the one inflated view to adParent, giving one
        // child. When failRequests is set, no show happens, and the screen is expected to hide
        // adParent as GONE.
        for (boolean served : new boolean[] {true, false}) {
            TapsellPlus.failRequests = !served;
            for (Class<?> screen : screens) {
                Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class),
                        new Intent(values).setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
                ViewGroup adParent = activity.findViewById(R.id.adParent);
                assertEquals(served ? View.VISIBLE : View.GONE, adParent.getVisibility());
                assertEquals(served ? 1 : 0, adParent.getChildCount());
            }
        }
    }

    private static String count(Activity counter) {
        return ((TextView) counter.findViewById(R.id.showemtiaztvv)).getText().toString();
    }

    /**
     * The click runs request, show and reward at once, so afterwards the screen must already be
     * back to idle: button visible, progress bar invisible.
     */
    private static void requestAd(Activity counter) {
        counter.findViewById(R.id.btnRequestAd).performClick();
        assertEquals(View.VISIBLE, counter.findViewById(R.id.btnRequestAd).getVisibility());
        assertEquals(View.INVISIBLE, counter.findViewById(R.id.mProgressBar).getVisibility());
    }

    @Test
    public void rewardedVideoWatchedToTheEndAddsOne() {
        // Preferences start empty in each test, so the counter begins at "0".
        Activity counter = Robolectric.buildActivity(adbuyActivity.class).setup().get();
        assertEquals("0", count(counter));
        requestAd(counter);
        assertEquals("1", count(counter));
        assertEquals("شما با موفقیت یک شیتیل دریافت کردید.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, counter.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("shtbligh", 0));
    }

    /**
     * Order matters here. The first request rewards, raising the count to 1. After that, each
     * switch stops the reward at an earlier step: closing before onRewarded, then onError from the
     * show, then an error from the request itself. failShows stays set for the last request, but
     * the request error comes first, so the show is never reached.
     */
    @Test
    public void counterStaysWhenTheVideoIsCutShortOrFails() {
        Activity counter = Robolectric.buildActivity(adbuyActivity.class).setup().get();
        requestAd(counter);
        TapsellPlus.closeBeforeEnd = true;
        requestAd(counter);
        assertEquals("ّبرای دریافت شیتیل باید تبلیغ را تا انتها ببینید.", ShadowToast.getTextOfLatestToast());
        TapsellPlus.failShows = true;
        requestAd(counter);
        assertEquals("خطایی رخ داد، مجددا تلاش کنید.", ShadowToast.getTextOfLatestToast());
        TapsellPlus.failRequests = true;
        requestAd(counter);
        assertEquals("خطایی رخ داد. دوباره امتحان کنید.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", count(counter));
    }
}

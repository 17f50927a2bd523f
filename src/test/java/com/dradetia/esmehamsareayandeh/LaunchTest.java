/*
 * Finds every MAIN/LAUNCHER activity of the app through the package manager, as a launcher does.
 * It opens each one with that Intent, gathers the non-empty texts of all shown views, and prints
 * them per screen. It then checks that exactly JensiatActivity and adbuyActivity come back, in
 * that order, and that the gender screen shows its four labels.
 */
package com.dradetia.esmehamsareayandeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: opens each launcher entry of the manifest, as a device's launcher finds it, and
 * prints the texts its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensTheGenderAndCounterScreens() throws Exception {
        // setPackage keeps the query to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> screens = new ArrayList<>();
        List<String> genderTexts = new ArrayList<>();
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(entry.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
            List<String> texts = new ArrayList<>();
            collectShownTexts(screen.getWindow().getDecorView(), texts);
            System.out.println(screen.getClass().getSimpleName() + ": " + String.join(" | ", texts));
            screens.add(screen.getClass().getSimpleName());
            if (screen instanceof JensiatActivity) {
                genderTexts = texts;
            }
        }
        // The order is the one queryIntentActivities returns; a third launcher entry or a missing
        // one fails here.
        assertEquals(List.of("JensiatActivity", "adbuyActivity"), screens);
        assertTrue(genderTexts.containsAll(List.of("آقا", "خانم", "پسر", "دختر")));
    }

    /**
     * isShown is false when the view or any ancestor is hidden, so a hidden view's whole subtree
     * is skipped. Buttons are TextViews, so their labels are counted too.
     */
    private static void collectShownTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

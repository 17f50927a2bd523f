/*
 * Walks the app's screens in order by clicking their real buttons and opening each next activity
 * from the Intent the previous one started. Along the way it checks that name1, name2 and jensiat
 * reach each screen. The scanner tests drive touch events on a MediaPlayer that Robolectric can
 * play. The result tests build SecondActivity directly with its Random replaced, so the picked
 * name is fixed. The chosen names are read back from the "Prefs" SharedPreferences.
 */
package com.dradetia.esmehamsareayandeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Random;

import ir.tapsell.plus.TapsellPlus;

/** Gender, name and age, scanner and result: each screen opened by the Intent the one before sends. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {

    /**
     * Only failRequests is changed in this class, at the interstitial test.
     */
    @After
    public void resetAds() {
        TapsellPlus.failRequests = false;
    }

    /**
     * The intent must name an explicit component; a null Intent from next throws
     * NullPointerException here.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the Intent it returns, and gives null when no activity was
     * started.
     */
    private static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The name screen as the male button opens it, filled in and sent. */
    private static Activity submitNameAndAge(String name, String age) throws ClassNotFoundException {
        // malebtn sends jensiat 1, which assertOpensWithValues expects.
        Activity gender = Robolectric.buildActivity(JensiatActivity.class).setup().get();
        gender.findViewById(R.id.malebtn).performClick();
        Activity asami = open(next(gender));
        ((EditText) asami.findViewById(R.id.firstetxt)).setText(name);
        ((EditText) asami.findViewById(R.id.secondetxt)).setText(age);
        // asami is returned whether or not the input was accepted, so callers check the toast or
        // the next Intent themselves.
        asami.findViewById(R.id.nextbtn).performClick();
        return asami;
    }

    @Test
    public void genderButtonsOpenNameScreenWithJensiat() {
        // Each row pairs a button id with the jensiat it must send, two buttons per gender.
        int[][] buttons = {{R.id.malebtn, 1}, {R.id.malebtn2, 1}, {R.id.femalebtn, 2}, {R.id.femalebtn2, 2}};
        for (int[] button : buttons) {
            Activity gender = Robolectric.buildActivity(JensiatActivity.class).setup().get();
            gender.findViewById(button[0]).performClick();
            Intent intent = next(gender);
            assertEquals(AsamiActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(button[1], intent.getIntExtra("jensiat", 0));
            assertTrue(gender.isFinishing());
        }
    }

    /** The name "علی", the age "25" and jensiat 1, as the male button and the name screen send them. */
    private static void assertOpensWithValues(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("علی", intent.getStringExtra("name1"));
        assertEquals("25", intent.getStringExtra("name2"));
        assertEquals(1, intent.getIntExtra("jensiat", 0));
    }

    @Test
    public void nameAndAgeOpenScanner() throws Exception {
        // The age is typed with spaces, yet "25" must arrive, so the name screen trims before
        // sending.
        Activity asami = submitNameAndAge("علی", " 25 ");
        assertOpensWithValues(next(asami), ScanActivity.class);
        assertTrue(asami.isFinishing());
    }

    @Test
    public void nameScreenRejectsEmptyFieldsAndBadAges() throws Exception {
        // A name of one space counts as empty. A non-numeric age and the age 100 both get the same
        // rejection.
        String[][] cases = {{" ", "25", "لطفا نام و سن خود را وارد نمایید."},
                {"علی", "بیست", "لطفا سن خود را به درستی وارد نمایید."},
                {"علی", "100", "لطفا سن خود را به درستی وارد نمایید."}};
        for (String[] c : cases) {
            Activity asami = submitNameAndAge(c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertNull(next(asami));
            assertFalse(asami.isFinishing());
        }
    }

    /** Opens the scanner from the name screen and presses its button, as the device would. */
    private static ActivityController<ScanActivity> pressScanner() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                        + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.scan),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<ScanActivity> scanner = Robolectric.buildActivity(ScanActivity.class, next(submitNameAndAge("علی", "25"))).setup();
        Activity scan = scanner.get();
        assertTrue(text(scan, R.id.tvexp).startsWith("علی عزیز"));
        // Pressing down is expected to change the background to grnfngr, play the sound, vibrate
        // and change the instructions.
        touch(scan, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.grnfngr, shadowOf(scan.findViewById(R.id.touch_btn).getBackground()).getCreatedFromResId());
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(scan, "mediaPlayer")).isPlaying());
        assertTrue(shadowOf((Vibrator) scan.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertTrue(text(scan, R.id.tvexp).startsWith("دستگاه درحال اسکن"));
        return scanner;
    }

    private static void touch(Activity scan, int action) {
        // obtain(downTime, eventTime, action, x, y, metaState): all zero except the action.
        scan.findViewById(R.id.touch_btn).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void holdingTheScannerThreeSecondsOpensResult() throws Exception {
        ActivityController<ScanActivity> scanner = pressScanner();
        Activity scan = scanner.get();
        // The hold lasts three seconds of real time, so this test takes at least that long.
        Thread.sleep(3000);
        touch(scan, MotionEvent.ACTION_UP);
        assertOpensWithValues(next(scan), SecondActivity.class);
        assertTrue(scan.isFinishing());
        MediaPlayer player = ReflectionHelpers.getField(scan, "mediaPlayer");
        // After destroy, the player must have been released, which ShadowMediaPlayer reports as
        // the END state.
        scanner.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void liftingTheScannerSoonerAsksAgain() throws Exception {
        Activity scan = pressScanner().get();
        // Lifting at once, under three seconds, must restore the fingerprint background and the
        // full instructions, and open nothing.
        touch(scan, MotionEvent.ACTION_UP);
        assertEquals("لطفا انگشت خود را 3 ثانیه تا قطع شدن ویبره نگه داشته و سپس بردارید.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fingerprint, shadowOf(scan.findViewById(R.id.touch_btn).getBackground()).getCreatedFromResId());
        assertEquals("علی عزیز لطفا انگشت خود را به مدت 3 ثانیه در محل مشخص شده قرار دهید تا دستگاه اثر انگشت شما را اسکن کند و بعد از اتمام ویبره انگشت خود را بردارید.",
                text(scan, R.id.tvexp));
        assertNull(next(scan));
        assertFalse(scan.isFinishing());
    }

    /** The result screen for the values the scanner sends, with its random number set to number. */
    private static SecondActivity result(String name2, int jensiat, int number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                .putExtra("name1", "علی").putExtra("name2", name2).putExtra("jensiat", jensiat);
        ActivityController<SecondActivity> controller = Robolectric.buildActivity(SecondActivity.class, intent);
        // The field is set before setup so onCreate uses it. nextInt returns number - 1 for any
        // bound. The tests expect the shown name and percent to be that value plus one, so number
        // 7 shows fn7 and "7%".
        ReflectionHelpers.setField(controller.get(), "random", new Random() {
            @Override
            public int nextInt(int bound) {
                return number - 1;
            }
        });
        return controller.setup().get();
    }

    private static String string(String name) {
        Context app = RuntimeEnvironment.getApplication();
        // Looks up a string resource by its name, so "fn7" gives that resource's text.
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    private static String saved(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void resultShowsANameOfTheOtherGenderAndKeepsItPerKey() {
        // jensiat 1 gets a name of the fn group, and it is saved under name_age_jensiat, here
        // "علی_25_1".
        SecondActivity first = result("25", 1, 7);
        assertEquals("علی", text(first, R.id.fname));
        assertEquals(string("fn7"), text(first, R.id.sname));
        assertEquals("7%", text(first, R.id.darsadeshghtxt));
        assertEquals(string("fn7"), saved("علی_25_1"));

        // The same key with number 8 still shows fn7, so a saved name is reused rather than drawn
        // again. jensiat 2 gets the mn group under its own key and leaves key 1 unchanged.
        assertEquals(string("fn7"), text(result("25", 1, 8), R.id.sname));
        assertEquals(string("mn8"), text(result("25", 2, 8), R.id.sname));
        assertEquals(string("mn8"), saved("علی_25_2"));
        assertEquals(string("fn7"), saved("علی_25_1"));
    }

    @Test
    public void wishFollowsTheBandOfTheNamesNumber() {
        String[] wishes = {"ایشالله به سلامتی. مبارک باشه و با هم دیگه خوشبخت بشین.",
                "خیلی خیلی مبارکه. ایشالله به پای هم پیر شین.",
                "به به چقد اسم هاتون هم به هم میاد. ایشالله به خوبی و خوشی هرچه زودتر با هم زندگی مشترکتونو شروع کنین.",
                "تبریک فراوان. انشاالله سال های سال با هم با خوشی و خوبی زندگی کنین.",
                "خیلی خیلی بهتون تبریک میگیم و امیدواریم به پای همدیگه پیر بشین. بازم پیشاپیش تبریک مارو پذیرا باشید"};
        // These are the edges of each band of twenty. (number - 1) / 20 maps 1 and 20 to wish 0,
        // 21 to wish 1, and 100 to wish 4.
        for (int number : new int[] {1, 20, 21, 40, 41, 60, 61, 80, 81, 100}) {
            // name2 differs for each number, so each result gets a fresh key and no saved name
            // interferes.
            SecondActivity result = result(String.valueOf(number), 1, number);
            assertEquals(string("fn" + number), text(result, R.id.sname));
            assertEquals(wishes[(number - 1) / 20], text(result, R.id.tzh));
        }
    }

    @Test
    public void backShowsTheServedInterstitialOrFinishesAtOnce() {
        SecondActivity result = result("25", 1, 7);
        // After setup, intrs holds the served interstitial. Its show opens and closes
        // synchronously, so back must both finish the screen and clear intrs.
        assertNotNull(ReflectionHelpers.getField(result, "intrs"));
        result.onBackPressed();
        assertTrue(result.isFinishing());
        assertNull(ReflectionHelpers.getField(result, "intrs"));

        // With requests failing, no interstitial is held, and back must finish at once.
        TapsellPlus.failRequests = true;
        SecondActivity unserved = result("26", 1, 7);
        unserved.onBackPressed();
        assertTrue(unserved.isFinishing());
    }
}

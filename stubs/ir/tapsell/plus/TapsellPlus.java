// Stand-in for the Tapsell Plus ad SDK, which is not served: no ad service is reached. It serves a
// blank ad (the app's own template) to every request at once; only a test sets the switches below.
package ir.tapsell.plus;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

public class TapsellPlus {
    /** A test sets these: requests answer error, shows fail, rewarded videos close before their end. */
    public static boolean failRequests = false;
    public static boolean failShows = false;
    public static boolean closeBeforeEnd = false;

    private static int responses = 0;

    public static AdHolder createAdHolder(Activity activity, ViewGroup parent, int layoutId) {
        return new AdHolder(parent, LayoutInflater.from(activity).inflate(layoutId, parent, false));
    }

    public static void requestNativeAd(Activity activity, String zoneId, AdRequestCallback callback) {
        answer(callback);
    }

    public static void requestInterstitialAd(Activity activity, String zoneId, AdRequestCallback callback) {
        answer(callback);
    }

    public static void requestRewardedVideoAd(Activity activity, String zoneId, AdRequestCallback callback) {
        answer(callback);
    }

    private static void answer(AdRequestCallback callback) {
        if (failRequests) {
            callback.error("No ad is served");
        } else {
            callback.response(new TapsellPlusAdModel(String.valueOf(++responses)));
        }
    }

    public static void showNativeAd(Activity activity, String responseId, AdHolder adHolder, AdShowListener listener) {
        if (!failShows) {
            adHolder.parent.addView(adHolder.view);
        }
        show(responseId, listener, false, false);
    }

    public static void showInterstitialAd(Activity activity, String responseId, AdShowListener listener) {
        show(responseId, listener, false, true);
    }

    public static void showRewardedVideoAd(Activity activity, String responseId, AdShowListener listener) {
        show(responseId, listener, !closeBeforeEnd, true);
    }

    private static void show(String responseId, AdShowListener listener, boolean rewarded, boolean closes) {
        if (failShows) {
            listener.onError(new TapsellPlusErrorModel());
            return;
        }
        TapsellPlusAdModel ad = new TapsellPlusAdModel(responseId);
        listener.onOpened(ad);
        if (rewarded) {
            listener.onRewarded(ad);
        }
        if (closes) {
            listener.onClosed(ad);
        }
    }
}

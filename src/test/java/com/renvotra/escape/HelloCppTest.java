/*
 * Robolectric tests for HelloCpp: before each test the static lastAdRunTime is reset to zero and
 * the activity is built and taken through setup, then each test calls HelloCpp's static ad, rating
 * and leaderboard entry points. They check what the stubbed SDKs logged through ShadowLog, plus
 * the banner's layout and visibility, the rating dialog, and the activities started. Resetting
 * lastAdRunTime by reflection makes an interstitial due again without waiting out its time window.
 */
package com.renvotra.escape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HelloCppTest {

    /**
     * Kept alongside the activity so a test can drive further lifecycle steps such as pause and
     * resume.
     */
    private ActivityController<HelloCpp> controller;
    private HelloCpp activity;

    @Before
    public void setUp() {
        // Done before the activity is built because the field is static, so a value left by an
        // earlier test could otherwise carry over into this start.
        setLastAdRunTime(0);
        controller = Robolectric.buildActivity(HelloCpp.class).setup();
        activity = controller.get();
    }

    private static void setLastAdRunTime(long time) {
        // The field is found by name at run time, so renaming it in HelloCpp breaks the tests only
        // when they run, not when they compile.
        ReflectionHelpers.setStaticField(HelloCpp.class, "lastAdRunTime", time);
    }

    private static List<String> logs(String tag) {
        // Only the messages are kept, in logging order; tags are matched exactly, so "AdMob" and
        // "admob" are separate streams.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> last(List<String> list, int count) {
        // Returns a view of the final count entries and throws IndexOutOfBoundsException when
        // fewer than count were logged.
        return list.subList(list.size() - count, list.size());
    }

    @Test
    public void startShowsAdsAndHidesBanner() {
        // containsAll ignores order and other entries, so only the presence of these three calls
        // is checked.
        assertTrue(logs("Chartboost").containsAll(Arrays.asList(
                "startWithAppId 0123456789abcdef01234567 0123456789abcdef0123456789abcdef01234567",
                "cacheInterstitial Default", "cacheMoreApps Default")));
        assertTrue(activity.getAd().isAttachedToWindow());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) activity.getAd().getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(View.INVISIBLE, activity.getAd().getVisibility());
        assertEquals(1, Collections.frequency(logs("AdMob"), "interstitial shown"));
    }

    @Test
    public void showAdAndHideAdToggleBanner() {
        HelloCpp.showAd();
        assertEquals(View.VISIBLE, activity.getAd().getVisibility());
        HelloCpp.hideAd();
        assertEquals(View.INVISIBLE, activity.getAd().getVisibility());
        assertEquals(Arrays.asList("visible", "invisible"), logs("admob"));
    }

    @Test
    public void loadCBShowsAtMostOneAdInThreeMinutes() {
        // The start has just shown an AdMob interstitial, so this call falls inside the time
        // window and Chartboost shows nothing.
        HelloCpp.loadCB(); // just after the start's AdMob interstitial
        assertFalse(logs("Chartboost").contains("showInterstitial Default"));
        setLastAdRunTime(0);
        HelloCpp.loadCB();
        // Once due again, the show is followed straight away by a fresh cache of the same
        // location.
        assertEquals(Arrays.asList("showInterstitial Default", "cacheInterstitial Default"), last(logs("Chartboost"), 2));
        HelloCpp.loadCB();
        assertEquals(1, Collections.frequency(logs("Chartboost"), "showInterstitial Default"));
    }

    @Test
    public void crossPromotionAndMoreApps() {
        HelloCpp.showCrossPromotion();
        HelloCpp.loadMoreApps();
        assertEquals(Arrays.asList("showInterstitial Startup", "cacheInterstitial Startup", "cacheMoreApps Default"), last(logs("Chartboost"), 3));
    }

    @Test
    public void rateShowsDialogThatOpensMarket() {
        HelloCpp.rate();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks as a message on the main looper, so the market Intent
        // only starts once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("market://details?id=com.renvotra.escape"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void leaderboardsOnlyAfterSignIn() {
        HelloCpp.updateTopScoreLeaderboard(42);
        HelloCpp.showLeaderboards();
        // Before sign-in neither the score nor the leaderboard screen reaches Play Games.
        assertTrue(logs("Games").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The stub signs in at once and calls onSignInSucceeded.
        HelloCpp.gameServicesSignIn();
        HelloCpp.updateTopScoreLeaderboard(42);
        HelloCpp.showLeaderboards();
        assertEquals(Arrays.asList("submitScore LEADERBOARD_ID 42"), logs("Games"));
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void backClosesChartboostAdElseFinishes() {
        HelloCpp.showCrossPromotion();
        // The Chartboost stub consumes this back press to close the shown interstitial, so the
        // activity stays; the second press has nothing to close.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeAfterClosedInterstitialSkipsOne() {
        setLastAdRunTime(0);
        // This first resume after the start's closed interstitial is skipped despite the reset
        // time, so the count stays at 1.
        controller.pause().resume();
        assertEquals(1, Collections.frequency(logs("AdMob"), "interstitial shown"));
        controller.pause().resume();
        // The stub's interstitial reports loaded through a posted callback, so the show only
        // happens once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Collections.frequency(logs("AdMob"), "interstitial shown"));
        setLastAdRunTime(0);
        activity.loadInterAd(); // resumed again while this one loads
        // Two loads are pending before idling, yet only one more interstitial is shown.
        activity.loadInterAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, Collections.frequency(logs("AdMob"), "interstitial shown"));
    }
}

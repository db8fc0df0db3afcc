/*
 * Drives the real activities under Robolectric with the ad classes from the stubs folder, checking
 * what each screen shows and what it writes to Constant and to the stage database. start() builds
 * each activity through setup() and records its controller so closeScreens can close them all.
 * idle() advances the main looper by one second; that is when posted ad closes run, along with the
 * code that waits for them. The remaining helpers read view text, take the next started intent and
 * lay out the stage grid so its rows can be found.
 */
package com.luck.two_pic_one_word;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.luck.two_pic_one_word.adapter.StageListAdapter;
import com.luck.two_pic_one_word.db.DbHelper;
import com.luck.two_pic_one_word.db.StageData;
import com.luck.two_pic_one_word.other.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the app does, each through its own screens, started from the manifest's
 * application.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Each test expects default progress at its start, for example 0 diamonds and stage 1, as the
     * wrong-answer test asserts.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();

    private <T extends Activity> ActivityController<T> start(Class<T> screen) {
        // setup() runs create, start, postCreate, resume and visible, so views exist and onResume
        // has already run.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        started.add(controller);
        return controller;
    }

    /** ProcessLifecycleOwner outlives a test: close every screen and let its ON_STOP pass. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started)
            controller.close();
        // ProcessLifecycleOwner sends its stop events from a delayed post, so this idle lets them
        // run before the next test.
        idle();
    }

    private static void idle() {
        // idleFor runs every task due within the next second on the main looper, including ones
        // posted with a delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so each call sees only starts not
        // yet checked; null when nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    // ON_START reaches AppOpenManager through the generated adapter, at each foreground.
    @Test
    public void appOpenAdShowsEachTimeTheAppComesToTheForeground() {
        // The initializer makes ProcessLifecycleOwner track activities; without it ON_START never
        // reaches AppOpenManager.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<FirstActivity> home = start(FirstActivity.class);
        assertEquals(home.get(), ShadowDialog.getLatestDialog().getOwnerActivity());
        // False here means the first ad's dismissal has already run, which also fetched the next
        // ad.
        assertFalse(((MainApplication) app).appOpenManager.isShowingAd);

        // Stopping the only screen sends the process to the background once the delayed stop event
        // runs during idle; the restart then fires ON_START again.
        home.pause().stop();
        idle();
        home.start().resume();
        // Two dialogs in all: the one from the first foreground and the one from this return.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    // The home screen's counts, banner and "Click to continue" after the interstitial.
    @Test
    public void homeShowsCountsAndContinuesToTheStageListAfterTheInterstitial() {
        // Written before start, so the home screen reads these values when it is created.
        Constant.setDiamond(app, 40);
        Constant.setNoOfHelp(app, 3);
        ActivityController<FirstActivity> controller = start(FirstActivity.class);
        FirstActivity home = controller.get();
        assertEquals("40", text(home, R.id.tvScore));
        assertEquals("3", text(home, R.id.tvHelpRemain));
        // The banner used here loads at once, so the frame holds its AdView right after setup.
        assertEquals(1, ((FrameLayout) home.findViewById(R.id.adView)).getChildCount());

        Constant.setDiamond(app, 55);
        // The counts must be read again on resume, so 55 shows without recreating the screen.
        controller.pause().resume();
        assertEquals("55", text(home, R.id.tvScore));

        home.findViewById(R.id.btnClickToContinue).performClick();
        // Null before idle: the interstitial shows first, and the stage list starts only when its
        // close arrives on the looper.
        assertNull(nextStarted(home));
        idle();
        assertEquals(SelectStage.class.getName(), nextStarted(home));
    }

    // 5% of the diamonds become help, once a day, from any screen's layScore.
    @Test
    public void redeemTurnsFivePercentOfDiamondsIntoHelpOncePerDay() {
        // Example: 5% of 250 is 12.5, which shows as 12 help; 250 minus 12 leaves 238 diamonds.
        Constant.setDiamond(app, 250);
        FirstActivity home = start(FirstActivity.class).get();
        home.findViewById(R.id.layScore).performClick();
        assertEquals("You Will Get 12 Help Today", text(home, R.id.tvYouWillGet));
        home.findViewById(R.id.btnRedeem).performClick();
        idle();
        assertEquals(238, Constant.getDiamond(app));
        assertEquals(12, Constant.getNoHelp(app));
        assertEquals("238", text(home, R.id.tvScore));
        assertEquals("12", text(home, R.id.tvHelpRemain));

        // The redeem date is kept in preferences, so each screen, including one started after the
        // redeem, refuses a second redeem that day.
        for (Class<? extends Activity> screen : Arrays.asList(FirstActivity.class, SelectStage.class, MainActivity.class)) {
            Activity activity = start(screen).get();
            activity.findViewById(R.id.layScore).performClick();
            // MainActivity has its own tvYouWillGet for the coin text, so the redeem text is
            // looked up under the redeem button's parent.
            View dialog = (View) activity.findViewById(R.id.btnRedeem).getParent();
            assertEquals("You Already Redeem Your Today Help Try Again Tomorrow", text(dialog, R.id.tvYouWillGet));
            assertEquals(View.GONE, dialog.findViewById(R.id.btnRedeem).getVisibility());
        }
        // Still 12: none of the refused attempts added help.
        assertEquals(12, Constant.getNoHelp(app));
    }

    private static RecyclerView grid(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.gridLayout);
        // RecyclerView binds rows only after measure and layout; the fixed 1080 by 4000 size is
        // tall enough for the rows checked here to be bound.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return grid;
    }

    private static View row(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // line would then throw.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int cornerOf(View row) {
        // Reads which drawable resource the corner image was made from, which tells pink from
        // green.
        return shadowOf(((ImageView) row.findViewById(R.id.imgCorner)).getDrawable()).getCreatedFromResId();
    }

    // Every stage in the grid, pink or green, reloaded on resume; a tap and Back after the
    // interstitial. The shipped stages fit the 14 buttons and have both pictures.
    @Test
    public void stageListShowsEveryStageAndOpensTheTappedOne() throws Exception {
        DbHelper db = new DbHelper(app);
        db.createDataBase();
        db.openDatabase();
        List<StageData> stages = db.getAllRoundsData();
        // The shipped stages.sql holds ten stages with ids 1 to 10 in order.
        assertEquals(10, stages.size());
        for (int i = 0; i < stages.size(); i++) {
            StageData stage = stages.get(i);
            assertEquals(i + 1, stage.getId());
            // Spaces are dropped before counting, so an answer such as SUN FLOWER needs 9 of the
            // 14 letter buttons.
            assertTrue(stage.getAns(), stage.getAns().replace(" ", "").length() <= 14);
            // open throws when a picture is missing, which fails the test; each stage needs both
            // ans<id>_1.jpg and ans<id>_2.jpg.
            app.getAssets().open("ansImage/ans" + stage.getId() + "_1.jpg").close();
            app.getAssets().open("ansImage/ans" + stage.getId() + "_2.jpg").close();
        }
        // Done flags live in the database, so the list must read them from there.
        db.setStageDone(2);

        ActivityController<SelectStage> controller = start(SelectStage.class);
        SelectStage list = controller.get();
        RecyclerView grid = grid(list);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("1", text(row(grid, 0), R.id.tvRoundNo));
        assertEquals("10", text(row(grid, 0), R.id.tvCoin));
        // Stage 1, not done, shows pink; stage 2, marked done above, shows green.
        assertEquals(R.drawable.circle_pink, cornerOf(row(grid, 0)));
        assertEquals(R.drawable.circle_green, cornerOf(row(grid, 1)));

        db.setStageDone(3);
        // Stage 3 was marked done while the list was open and shows green after resume, so the
        // list reloads there and not only in onCreate.
        controller.pause().resume();
        grid = grid(list);
        assertEquals(R.drawable.circle_green, cornerOf(row(grid, 2)));

        // The tap stores the row's id as the current stage before the interstitial; the game
        // starts only after the interstitial closes.
        row(grid, 2).findViewById(R.id.layBack).performClick();
        assertEquals(3, Constant.getCurrentStage(app));
        assertNull(nextStarted(list));
        idle();
        assertEquals(MainActivity.class.getName(), nextStarted(list));

        // Back also waits for the interstitial: the list finishes only after its close is
        // delivered.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        idle();
        assertTrue(list.isFinishing());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<Button> letterButtons(Activity game) {
        List<Button> buttons = new ArrayList<>();
        for (int i = 1; i <= 14; i++)
            buttons.add(game.findViewById(game.getResources().getIdentifier("btn" + i, "id", game.getPackageName())));
        return buttons;
    }

    private static void spell(Activity game, String letters) {
        for (char c : letters.toCharArray()) {
            for (Button button : letterButtons(game)) {
                // Takes the first visible button showing the letter; a letter with no visible
                // button is skipped without failing.
                if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals("" + c)) {
                    button.performClick();
                    break;
                }
            }
        }
    }

    // Stage 1 on screen; a right answer pays once, marks the stage done for good and moves
    // on; a replay of a done stage pays nothing.
    @Test
    public void rightAnswerPaysOnceMarksTheStageDoneAndStartsTheNext() {
        MainActivity game = start(MainActivity.class).get();
        assertEquals("Level : 1", text(game, R.id.tvLevel));
        assertEquals("You will get 10 coin after solve this", text(game, R.id.tvYouWillGet));
        assertNotNull(((ImageView) game.findViewById(R.id.img1)).getDrawable());
        assertNotNull(((ImageView) game.findViewById(R.id.img2)).getDrawable());
        // SUN FLOWER gives 9 answer slots; the 14 buttons hold its 9 letters plus 5 different
        // fillers, none of them in the word.
        assertEquals(9, ((LinearLayout) game.findViewById(R.id.layAns)).getChildCount());
        List<String> letters = new ArrayList<>();
        for (Button button : letterButtons(game))
            letters.add(button.getText().toString());
        for (char c : "SUNFLOWER".toCharArray())
            assertTrue(letters.remove("" + c));
        Set<String> fillers = new HashSet<>(letters);
        assertEquals(5, fillers.size());
        for (String filler : fillers)
            assertFalse("SUNFLOWER".contains(filler));

        spell(game, "SUNFLOWER");
        // Solving stage 1 pays its 10 coins and switches this same screen to stage 2.
        assertEquals(2, Constant.getCurrentStage(app));
        assertEquals(10, Constant.getDiamond(app));
        assertEquals("Level : 2", text(game, R.id.tvLevel));
        // A new helper reads the file again, so the done flag must have been written to the
        // database.
        DbHelper reopened = new DbHelper(app);
        reopened.createDataBase();
        reopened.openDatabase();
        assertEquals(1, reopened.getCurrentStageData(1).getIsDone());

        // Replaying a done stage still moves on to stage 2, but pays nothing, so diamonds stay at
        // 10.
        Constant.setCurrentStage(app, 1);
        MainActivity replay = start(MainActivity.class).get();
        spell(replay, "SUNFLOWER");
        assertEquals(10, Constant.getDiamond(app));
        assertEquals(2, Constant.getCurrentStage(app));

        replay.onBackPressed();
        assertFalse(replay.isFinishing());
        idle();
        assertTrue(replay.isFinishing());
    }

    @Test
    public void wrongAnswerSaysSoAndStartsTheStageAgain() {
        MainActivity game = start(MainActivity.class).get();
        // The same nine letters in reverse order are wrong: nothing is paid, the stage stays 1,
        // and the answer and every button reset.
        spell(game, "REWOLFNUS");
        assertEquals("Wrong Ans", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Constant.getCurrentStage(app));
        assertEquals(0, Constant.getDiamond(app));
        assertEquals("", text(game, R.id.tvAns));
        for (Button button : letterButtons(game))
            assertEquals(View.VISIBLE, button.getVisibility());
    }

    // Help reveals the next letter for one help; with none left, the video gives 5.
    @Test
    public void helpRevealsTheNextLetterAndTheVideoGivesFiveMore() {
        // One help: after S is spelled, help places the next letter, U, and uses up that help.
        Constant.setNoOfHelp(app, 1);
        MainActivity game = start(MainActivity.class).get();
        spell(game, "S");
        game.findViewById(R.id.layHelp).performClick();
        assertEquals("SU", text(game, R.id.tvAns));
        assertEquals("U", text(game, 1002));
        assertEquals(0, Constant.getNoHelp(app));
        assertEquals("0", text(game, R.id.tvHelpRemain));

        // With no help left, the tap adds no letter and offers a video instead; watching it grants
        // 5.
        game.findViewById(R.id.layHelp).performClick();
        assertEquals("SU", text(game, R.id.tvAns));
        game.findViewById(R.id.btnWatchVideo).performClick();
        assertEquals(5, Constant.getNoHelp(app));
        assertEquals("5", text(game, R.id.tvHelpRemain));

        // A later run-out of help finds a fresh video loaded.
        Constant.setNoOfHelp(app, 0);
        // Setting zero directly, not spending help, reaches the run-out path a second time.
        game.findViewById(R.id.layHelp).performClick();
        game.findViewById(R.id.btnWatchVideo).performClick();
        assertEquals(5, Constant.getNoHelp(app));
    }

    // A null entry of the stage list becomes a native ad row.
    @Test
    public void nullEntryBecomesANativeAdRow() {
        SelectStage list = start(SelectStage.class).get();
        RecyclerView grid = list.findViewById(R.id.gridLayout);
        // The adapter is subclassed only to give onClickItem an empty body, so taps do nothing
        // here.
        grid.setAdapter(new StageListAdapter(list, Arrays.asList(null, new StageData(1, "SUN FLOWER", 10, 0))) {
            @Override
            public void onClickItem(int position) {
            }
        });
        grid = grid(list);
        RelativeLayout container = row(grid, 0).findViewById(R.id.native_ad_container_google);
        // The native ad is delivered at once, so the container already holds the view filled by
        // populateUnifiedNativeAdView.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) container.getChildAt(0);
        assertEquals(adView.findViewById(R.id.ad_headline), adView.getHeadlineView());
        assertFalse(text(adView, R.id.ad_headline).isEmpty());
        // The null entry takes position 0, which moves stage 1 to position 1.
        assertEquals("1", text(row(grid, 1), R.id.tvRoundNo));
    }
}

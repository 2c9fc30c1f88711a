/*
 * Plays the quiz screen as a user would, mostly offline so no ads intervene, and judges it against
 * the app's own asset files. The question, option A to D and answer files of the Easy, Medium and
 * Hard tiers share line numbers, so option finds the correct button from the row of the question
 * on screen. AppHost.advance moves time through the answer's lock, the green reveal, the prize
 * tree and the next question. The tests cover stakes, tiers, music, the countdown, both lifelines,
 * the prize tree, sound, quitting and releasing the players.
 */
package com.alvito.newkbcingujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class QuizTest extends AppTest {
    /**
     * Option buttons in A to D order, matching the option asset files by index.
     */
    private static final int[] OPTIONS = {R.id.bOptionA, R.id.bOptionB, R.id.bOptionC, R.id.bOptionD};
    /**
     * Tier names as they appear in the asset file names; tier i covers questions 5i+1 to 5i+5.
     */
    private static final String[] TIERS = {"Easy", "Medium", "Hard"};
    /**
     * Background colours read by colour(): an option turns LOCKED when chosen and the correct one
     * turns GREEN when judged; HIGHLIGHTED marks the current row of the prize tree.
     */
    private static final int GREEN = 0xFF2E7D32;
    private static final int LOCKED = 0xFFE65100;
    private static final int HIGHLIGHTED = 0xFF6A1B9A;
    /** From a correct answer to the next question's options: 3 s lock, 2 s green, 3.5 s tree, 5 s reveal. */
    private static final long NEXT_QUESTION = 3000 + 2000 + 3500 + 5000;

    @Test
    public void firstQuestionShowsAndACorrectAnswerIsLockedJudgedAndAdvancesTheStake() throws Exception {
        Activity quiz = startQuiz();
        // The question's row in the Easy file is also its row in each option file.
        int row = asset("questionsEasyNew.txt").indexOf(text(quiz, R.id.tvQuestion));
        assertTrue(row >= 0);
        for (int i = 0; i < 4; i++) {
            assertEquals(asset("option" + "ABCD".charAt(i) + "EasyNew.txt").get(row), text(quiz, OPTIONS[i]));
        }

        Button right = option(quiz, true);
        right.performClick();
        assertEquals(LOCKED, colour(right));
        // While an answer is pending, every option and both lifelines are disabled.
        for (int id : new int[]{R.id.bOptionA, R.id.bOptionB, R.id.bOptionC, R.id.bOptionD, R.id.bFifty, R.id.ibFlip}) {
            assertFalse(quiz.findViewById(id).isEnabled());
        }
        // At 3000 ms the answer is judged, and 2000 ms later the prize tree shows with the first
        // row marked. After 3500 + 5000 ms more, 13,500 ms in all, the tree is closed, the stake
        // is ₹ 10,000 and a new Easy question can be answered.
        AppHost.advance(3000);
        assertEquals(GREEN, colour(right));
        AppHost.advance(2000);
        assertEquals(HIGHLIGHTED, colour(dialog().findViewById(R.id.tvMoney1New)));
        AppHost.advance(3500 + 5000);
        assertNull(dialog());
        assertEquals("₹ 10,000", text(quiz, R.id.tvMoney));
        assertTrue(asset("questionsEasyNew.txt").contains(text(quiz, R.id.tvQuestion)));
        assertTrue(option(quiz, true).isEnabled());
    }

    @Test
    public void fifteenCorrectAnswersWithSoundOnClimbTheLadderThroughTheTiersToTheWin() throws Exception {
        // The stake shown before each of the 15 questions, indexed by answered; stakes[5] is the
        // sixth question's ₹ 1,60,000.
        String[] stakes = {"₹ 5,000", "₹ 10,000", "₹ 20,000", "₹ 40,000", "₹ 80,000", "₹ 1,60,000", "₹ 3,20,000",
                "₹ 6,40,000", "₹ 12,50,000", "₹ 25,00,000", "₹ 50,00,000", "₹ 1 Crore", "₹ 3 Crore", "₹ 5 Crore", "₹ 7 Crore"};
        offline();
        Activity menu = launchToMenu();
        menu.findViewById(R.id.bSound).performClick();
        Activity quiz = AppHost.open(tap(menu, R.id.bPlay));
        for (int answered = 0; answered < 15; answered++) {
            assertEquals(stakes[answered], text(quiz, R.id.tvMoney));
            // answered / 5 picks the tier: questions 0 to 4 are Easy, 5 to 9 Medium and 10 to 14
            // Hard.
            String tier = TIERS[answered / 5];
            assertTrue(tier, asset("questions" + tier + "New.txt").contains(text(quiz, R.id.tvQuestion)));
            // At the sixth question the second track has taken over and the ring reads 30. Even
            // so, 31 s without an answer ends nothing here, unlike the first question in
            // countdownOfAnEarlyQuestionEndsTheGame.
            if (answered == 5) {
                assertTrue(((MediaPlayer) field(quiz, "mpBGM6to10")).isPlaying());
                assertFalse(((MediaPlayer) field(quiz, "mpBGM1to5")).isPlaying());
                assertEquals(30, ((RingProgressBar) quiz.findViewById(R.id.ringprogress)).getProgress());
                AppHost.advance(31000);
                assertNull(dialog());
            }
            option(quiz, true).performClick();
            // After the fifteenth answer only the 3000 ms lock is waited, since the win dialog
            // follows it instead of a next question.
            AppHost.advance(answered < 14 ? NEXT_QUESTION : 3000);
        }
        assertEquals("₹ 7 CRORE", text(dialog(), R.id.tvScore));
        assertEquals(kbc_MainActivity.class.getName(), component(tap(dialog(), R.id.bMainMenu)));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void anAnswerPendingWhenTheQuizGoesToTheBackgroundIsStillJudged() throws Exception {
        Activity quiz = startQuiz();
        option(quiz, true).performClick();
        // Pausing does not cancel the answer's pending steps: they run while the quiz is in the
        // background, and the next question is ready on resume.
        pause(quiz);
        AppHost.advance(NEXT_QUESTION);
        resume(quiz);

        assertEquals("₹ 10,000", text(quiz, R.id.tvMoney));
        assertTrue(option(quiz, true).isEnabled());
    }

    @Test
    public void wrongAnswerShowsTheGuaranteedAmountAndLeadsToTheMenu() throws Exception {
        // The amount kept after a wrong answer that follows 0, 4 or 8 correct ones: ₹ 0, ₹ 40,000
        // (stakes[3]) and ₹ 6,40,000 (stakes[7]).
        String[] guaranteed = {"₹ 0", "₹ 40,000", "₹ 6,40,000"};
        for (int level = 0; level < 3; level++) {
            Activity quiz = startQuiz();
            // level * 4 correct answers come first, so the wrong one falls on question 1, 5 or 9.
            for (int answered = 0; answered < level * 4; answered++) {
                option(quiz, true).performClick();
                AppHost.advance(NEXT_QUESTION);
            }
            Button right = option(quiz, true);
            option(quiz, false).performClick();
            // The correct option turns green 3000 ms after the wrong pick, and the score dialog
            // follows 1500 ms later.
            AppHost.advance(3000);
            assertEquals(GREEN, colour(right));
            AppHost.advance(1500);
            assertEquals(guaranteed[level], text(dialog(), R.id.tvScore));

            assertEquals(kbc_MainActivity.class.getName(), component(tap(dialog(), R.id.bMainMenu)));
            // The menu opened from the score dialog toasts with two dots, unlike the launch
            // toast's three, so the exact text is compared.
            assertEquals("Check Your Internet Connection..", toast());
        }
    }

    @Test
    public void countdownOfAnEarlyQuestionEndsTheGame() throws Exception {
        Activity quiz = startQuiz();
        // Ten seconds in, the ring reads 21; at 30 s there is still no dialog, and the 31st second
        // ends the game with ₹ 0.
        AppHost.advance(10000);
        assertEquals(21, ((RingProgressBar) quiz.findViewById(R.id.ringprogress)).getProgress());
        AppHost.advance(20000);
        assertNull(dialog());

        AppHost.advance(1000);
        assertEquals("₹ 0", text(dialog(), R.id.tvScore));
    }

    @Test
    public void fiftyFiftyRestartsTheCountdownInsteadOfAddingOne() throws Exception {
        Activity quiz = startQuiz();
        // The lifeline is used at 20 s. Had the countdown kept running, the game would have ended
        // at 31 s, and the check 12 s later (32 s in) finds no dialog. It ends 31 s after the
        // lifeline instead, at 51 s.
        AppHost.advance(20000);
        useLifeline(quiz, R.id.bFifty);

        AppHost.advance(12000);
        assertNull(dialog());
        AppHost.advance(19000);
        assertEquals("₹ 0", text(dialog(), R.id.tvScore));
    }

    @Test
    public void fiftyFiftyAsksHidesTwoWrongOptionsAndIsThenDead() throws Exception {
        Activity quiz = startQuiz();
        quiz.findViewById(R.id.bFifty).performClick();
        assertEquals("Do you want to use 50:50?", text(dialog(), R.id.tvLLDialog));
        // No closes the dialog and leaves all four options showing.
        tap(dialog(), R.id.bNoLLDialog);
        assertNull(dialog());
        assertEquals(4, visibleOptions(quiz).size());

        useLifeline(quiz, R.id.bFifty);
        assertEquals(2, visibleOptions(quiz).size());
        assertTrue(visible(option(quiz, true)));

        // A used lifeline shows no dialog, only a toast.
        quiz.findViewById(R.id.bFifty).performClick();
        assertNull(dialog());
        assertEquals(" Lifeline is dead! ", toast());
    }

    @Test
    public void fiftyFiftyNeverHidesTheCorrectOptionInAnyBranch() throws Exception {
        Activity quiz = startQuiz();
        // The private resetOptions and useFiftyFifty are called by reflection, so the answer can
        // be placed at each of the four positions before the lifeline runs.
        Method reset = kbc_QuizActivity.class.getDeclaredMethod("resetOptions");
        Method fifty = kbc_QuizActivity.class.getDeclaredMethod("useFiftyFifty");
        reset.setAccessible(true);
        fifty.setAccessible(true);
        List<String> texts = new ArrayList<>();
        for (int id : OPTIONS) {
            texts.add(text(quiz, id));
        }
        String answer = option(quiz, true).getText().toString();
        texts.remove(answer);
        for (int place = 0; place < 4; place++) {
            List<String> placed = new ArrayList<>(texts);
            placed.add(place, answer);
            Set<Set<Integer>> hiddenPairs = new HashSet<>();
            // Each round starts from a reset, so all four options show again before the lifeline.
            for (int round = 0; round < 40; round++) {
                reset.invoke(quiz);
                for (int i = 0; i < 4; i++) {
                    ((Button) quiz.findViewById(OPTIONS[i])).setText(placed.get(i));
                }
                fifty.invoke(quiz);
                Set<Integer> hidden = new HashSet<>();
                for (int i = 0; i < 4; i++) {
                    if (!visible(quiz.findViewById(OPTIONS[i]))) {
                        hidden.add(i);
                    }
                }
                assertEquals(2, hidden.size());
                assertFalse("answer at " + place + " hidden", hidden.contains(place));
                hiddenPairs.add(hidden);
            }
            // Three wrong options form three pairs, and all of them must appear. If each pair were
            // equally likely, a given pair would be missed in 40 rounds with chance (2/3)^40,
            // about 9 in 100 million.
            assertEquals(3, hiddenPairs.size());
        }
    }

    @Test
    public void flipAsksReplacesTheQuestionWithinTheTierAndJudgesTheNewOne() throws Exception {
        Activity quiz = startQuiz();
        String first = text(quiz, R.id.tvQuestion);
        quiz.findViewById(R.id.ibFlip).performClick();
        assertEquals("Do you want to use Flip?", text(dialog(), R.id.tvLLDialog));
        // Yes replaces the question at once, but the option texts show only 2000 ms later.
        tap(dialog(), R.id.bYesLLDialog);

        String flipped = text(quiz, R.id.tvQuestion);
        assertNotEquals(first, flipped);
        assertTrue(asset("questionsEasyNew.txt").contains(flipped));
        assertEquals("", text(quiz, R.id.bOptionA));
        AppHost.advance(2000);
        Button right = option(quiz, true);
        right.performClick();
        AppHost.advance(3000);
        assertEquals(GREEN, colour(right));

        // Counting from the click, 3000 ms plus NEXT_QUESTION - 3000 ms make the full 13,500 ms to
        // the next question.
        AppHost.advance(NEXT_QUESTION - 3000);
        assertEquals("₹ 10,000", text(quiz, R.id.tvMoney));
        quiz.findViewById(R.id.ibFlip).performClick();
        assertEquals(" Lifeline is dead! ", toast());
    }

    @Test
    public void prizeTreeMarksTheCurrentRowAndClosesItself() throws Exception {
        Activity quiz = startQuiz();
        option(quiz, true).performClick();
        AppHost.advance(NEXT_QUESTION);

        // After one correct answer, the tree marks row 1 with a GradientDrawable background that
        // other rows, such as row 2, lack; it closes on its own after 3500 ms.
        quiz.findViewById(R.id.ibUtility).performClick();
        assertEquals(HIGHLIGHTED, colour(dialog().findViewById(R.id.tvMoney1New)));
        assertFalse(dialog().findViewById(R.id.tvMoney2New).getBackground() instanceof GradientDrawable);
        AppHost.advance(3500);
        assertNull(dialog());
    }

    @Test
    public void soundButtonFlipsTheIconAndTheTrackOnThisScreenOnly() throws Exception {
        Activity quiz = startQuiz();
        ImageView sound = quiz.findViewById(R.id.ibSound);
        MediaPlayer track = field(quiz, "mpBGM1to5");
        assertEquals(R.drawable.volume_unpress, drawableOf(sound));

        sound.performClick();
        assertEquals(R.drawable.volume_press, drawableOf(sound));
        assertTrue(track.isPlaying());
        sound.performClick();
        assertEquals(R.drawable.volume_unpress, drawableOf(sound));
        assertFalse(track.isPlaying());
        // Unlike the menu's button, the quiz's sound button writes no sound preference.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(quiz).contains("sound"));
    }

    @Test
    public void quitAndBackAskFirstAndYesOpensTheMenuOffline() throws Exception {
        Activity quiz = startQuiz();
        quiz.findViewById(R.id.bQuit).performClick();
        assertEquals("Do you want to go back to main menu? (You will loose this quiz)", text(dialog(), R.id.tvMessageDialog));
        // No starts nothing and closes the dialog. Yes, which shares its id with the lifeline
        // dialog's Yes, opens the menu with a two-dot toast and finishes the quiz.
        assertNull(tap(dialog(), R.id.bNoDialog));
        assertNull(dialog());

        quiz.findViewById(R.id.bQuit).performClick();
        assertEquals(kbc_MainActivity.class.getName(), component(tap(dialog(), R.id.bYesLLDialog)));
        assertEquals("Internet Not Available..", toast());
        assertTrue(quiz.isFinishing());

        back(quiz);
        assertEquals("Do you want to go back to main menu? (You will loose this quiz)", text(dialog(), R.id.tvMessageDialog));
        assertEquals(kbc_MainActivity.class.getName(), component(tap(dialog(), R.id.bYesLLDialog)));
    }

    @Test
    public void quitOnlineGoesThroughTheInterstitialOfEitherNetwork() throws Exception {
        for (String network : new String[]{"1", "0"}) {
            serve("ads_status", network);
            Activity menu = launchToMenu();
            Activity quiz = AppHost.open(tap(menu, R.id.bPlay));
            quiz.findViewById(R.id.bQuit).performClick();

            assertEquals(kbc_MainActivity.class.getName(), component(tap(dialog(), R.id.bYesLLDialog)));
        }
    }

    @Test
    public void quitOnlineLeavesWhenTheAdFailedToLoadOrTheQuizWasMadeOffline() throws Exception {
        serve("ads_status", "1", "interstrial", "");
        Activity quiz = AppHost.open(tap(launchToMenu(), R.id.bPlay));
        quiz.findViewById(R.id.bQuit).performClick();
        assertEquals(kbc_MainActivity.class.getName(), component(tap(dialog(), R.id.bYesLLDialog)));

        serve("ads_status", "0");
        Activity menu = launchToMenu();
        // The quiz opens offline and wifi returns before Quit, so Yes must still open the menu.
        offline();
        quiz = AppHost.open(tap(menu, R.id.bPlay));
        connect(ConnectivityManager.TYPE_WIFI);
        quiz.findViewById(R.id.bQuit).performClick();
        assertEquals(kbc_MainActivity.class.getName(), component(tap(dialog(), R.id.bYesLLDialog)));
    }

    @Test
    public void aQuizThatGoesReleasesEveryPlayer() throws Exception {
        Activity quiz = startQuiz();
        destroy(quiz);

        // Fields are picked by type, so every MediaPlayer field the class declares is checked,
        // whatever its name.
        for (Field player : kbc_QuizActivity.class.getDeclaredFields()) {
            if (player.getType() == MediaPlayer.class) {
                assertEquals(player.getName(), ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) field(quiz, player.getName())).getState());
            }
        }
    }

    /** Opens the quiz from the menu's Play, offline. */
    private static Activity startQuiz() throws Exception {
        offline();
        // Each call opens a fresh menu and quiz, and earlier ones are left as they were.
        return AppHost.open(tap(launchToMenu(), R.id.bPlay));
    }

    private static void useLifeline(Activity quiz, int id) throws Exception {
        quiz.findViewById(id).performClick();
        tap(dialog(), R.id.bYesLLDialog);
    }

    /** The option showing the answer of the question on screen, or a wrong one. */
    private static Button option(Activity quiz, boolean correct) throws Exception {
        // The on-screen question is looked up in each tier's file in turn, and the answer at the
        // same row is compared with the buttons. It returns the first visible button whose text
        // equals the answer, or differs from it when a wrong one is wanted; options hidden by
        // 50:50 are skipped. A question found in no file, or no matching button, throws
        // AssertionError.
        String question = text(quiz, R.id.tvQuestion);
        for (String tier : TIERS) {
            int row = asset("questions" + tier + "New.txt").indexOf(question);
            if (row >= 0) {
                String answer = asset("answers" + tier + "New.txt").get(row);
                for (int id : OPTIONS) {
                    Button option = quiz.findViewById(id);
                    if (answer.equals(option.getText().toString()) == correct && visible(option)) {
                        return option;
                    }
                }
            }
        }
        throw new AssertionError("no such option for " + question);
    }

    private static List<Button> visibleOptions(Activity quiz) {
        List<Button> shown = new ArrayList<>();
        for (int id : OPTIONS) {
            if (visible(quiz.findViewById(id))) {
                shown.add(quiz.findViewById(id));
            }
        }
        return shown;
    }

    /**
     * Reads the whole asset on each call, one list entry per line, so list indexes are the line
     * rows shared across a tier's files.
     */
    private static List<String> asset(String name) throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                AppHost.app().getAssets().open(name), StandardCharsets.UTF_8))) {
            return reader.lines().collect(Collectors.toList());
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only GradientDrawable backgrounds can be read; any other background throws
     * ClassCastException.
     */
    private static int colour(View view) {
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }
}

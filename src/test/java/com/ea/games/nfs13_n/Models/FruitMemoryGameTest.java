package com.ea.games.nfs13_n.Models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ea.games.nfs13_n.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FruitMemoryGameTest {

    /** A started game, seen through its views. */
    private static final class Board {
        final ImageView[] fruits;
        final ImageView target;
        final ProgressBar timer;
        final TextView text;
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        final int resetId;

        Board(Class<? extends Activity> game, int[] fruitIds, int targetId, int timerId, int textId, int resetId) {
            controller = Robolectric.buildActivity(game).setup();
            activity = controller.get();
            fruits = new ImageView[fruitIds.length];
            for (int i = 0; i < fruitIds.length; i++) {
                fruits[i] = activity.findViewById(fruitIds[i]);
            }
            target = activity.findViewById(targetId);
            timer = activity.findViewById(timerId);
            text = activity.findViewById(textId);
            this.resetId = resetId;
        }

        /** Taps the fruit that matches the target, or one that does not. */
        void tap(boolean matching) {
            for (ImageView fruit : fruits) {
                if ((fruit.getDrawable() == target.getDrawable()) == matching) {
                    fruit.performClick();
                    return;
                }
            }
            throw new AssertionError("no such fruit on the board");
        }

        String text() {
            return text.getText().toString();
        }
    }

    private static Board six() {
        return new Board(FruitMemoryGame6.class,
                new int[]{R.id.imgView1, R.id.imgView2, R.id.imgView3, R.id.imgView4, R.id.imgView5, R.id.imgView6},
                R.id.imgView10, R.id.vprogressbar, R.id.fsCounter, R.id.buttonGame);
    }

    private static Board nine() {
        return new Board(FruitMemoryGame9.class,
                new int[]{R.id.imgView12, R.id.imgView22, R.id.imgView32, R.id.imgView42, R.id.imgView52,
                        R.id.imgView62, R.id.imgView72, R.id.imgView82, R.id.imgView92},
                R.id.imgView102, R.id.vprogressbar2, R.id.fsCounter2, R.id.buttonGame2);
    }

    private static void assertTapsScore(Board board) {
        assertEquals("Best score: 0\nScore: 0", board.text());
        assertEquals(99, board.timer.getProgress());
        board.tap(true);
        assertEquals("Best score: 0\nScore: 1", board.text());
        assertEquals("time added", 100, board.timer.getProgress());
        board.tap(true);
        assertEquals("the multiplier rose", "Best score: 0\nScore: 3", board.text());
    }

    @Test
    public void sixFruitGameScoresTheTargetFruit() {
        assertTapsScore(six());
    }

    @Test
    public void nineFruitGameScoresTheTargetFruit() {
        assertTapsScore(nine());
    }

    @Test
    public void wrongTapEndsTheGameAndKeepsTheBestScore() {
        for (Board board : new Board[]{six(), nine()}) {
            board.tap(true);
            board.tap(false);
            assertEquals("Game over!Try again", ShadowToast.getTextOfLatestToast());
            assertEquals("Best score: 1\nScore: 0", board.text());
            board.tap(false);
            assertEquals("a lower score keeps the best", "Best score: 1\nScore: 0", board.text());
        }
    }

    @Test
    public void timerRunningOutEndsTheGame() {
        for (Board board : new Board[]{six(), nine()}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertTrue("the timer counts down", board.timer.getProgress() < 99);
            ShadowToast.reset();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
            assertEquals("Game over!\nTry again", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void oneTimerRunsAtAPlayablePaceAndRestsWhilePaused() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Board[] boards = {six(), nine()};
        for (Board board : boards) {
            board.tap(true);
            board.tap(true);
        }
        looper.idleFor(Duration.ofMillis(45 * 1800));
        for (Board board : boards) {
            assertEquals("taps start no second timer: 45 steps of 1.8 s from 137", 92, board.timer.getProgress());
        }
        boards = new Board[]{six(), nine()};
        for (Board board : boards) {
            board.tap(false);
            for (int i = 0; i < 9; i++) {
                board.tap(true);
            }
        }
        looper.idleFor(Duration.ofSeconds(1));
        for (Board board : boards) {
            assertEquals("the time does not run out at once", "Best score: 0\nScore: 45", board.text());
        }
        boards = new Board[]{six(), nine()};
        for (Board board : boards) {
            board.controller.pause();
        }
        looper.idleFor(Duration.ofMinutes(4));
        for (Board board : boards) {
            assertEquals("no timer while paused", 99, board.timer.getProgress());
            board.controller.resume();
        }
        looper.idleFor(Duration.ofSeconds(10));
        for (Board board : boards) {
            assertTrue("it counts down again", board.timer.getProgress() < 98);
        }
    }

    @Test
    public void resetButtonResetsAndSaysSo() {
        for (Board board : new Board[]{six(), nine()}) {
            board.tap(true);
            board.activity.findViewById(board.resetId).performClick();
            assertEquals("Progress reset!", ShadowToast.getTextOfLatestToast());
            assertEquals("Best score: 1\nScore: 0", board.text());
            assertEquals(100, board.timer.getProgress());
        }
    }
}

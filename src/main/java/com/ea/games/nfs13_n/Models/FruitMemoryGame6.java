/*
 * Runs a timed matching game on a board of six tiles. Each tile shows one of six fruit images in
 * shuffled order, and a separate target view shows one fruit picked at random; the player must tap
 * the tile that shows the same fruit. onResume loads the images and views, wires the tap handlers,
 * then starts shuffleFruits and the self-rescheduling tick loop, and onPause stops that loop. A
 * correct tap adds the current multiplier to the score, adds time and makes the timer faster. A
 * wrong tap, or the timer running out, calls resetGame, which keeps the best score and restores
 * the starting values.
 */
package com.ea.games.nfs13_n.Models;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ea.games.nfs13_n.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class FruitMemoryGame6 extends AppCompatActivity {

    public static final int START_VALUE = 0;

    /**
     * Milliseconds between ticks. It starts at 2048, resetGame sets it to 1000, and each hit
     * lowers it by 124 down to a floor of 124.
     */
    public int delayMillis = 2048;
    public Drawable[] fruitDrawables;
    public ImageView[] fruitViews;
    /**
     * fruitOrder[i] is the index into fruitDrawables shown by fruitViews[i]. It stays a
     * permutation of 0..5 because it is only ever shuffled in place.
     */
    public Integer[] fruitOrder = {0, 1, 2, 3, 4, 5};
    public int timerStep = 1;

    /**
     * Remaining time in timer-bar units. Each tick subtracts timerStep and each hit adds 20, so it
     * can rise above 100.
     */
    public int timeLeft = 100;
    public Random random = new Random();
    public Handler timerHandler = new Handler();

    public int bestScore = START_VALUE;
    /**
     * Points given for the next hit, raised by one per hit. Hits therefore score 1, 2, 3 and so
     * on, and five hits in a row total 15.
     */
    public int multiplier = 1;
    public int score = START_VALUE;
    public int targetIndex = 0;
    public TextView scoreText;

    public ProgressBar timerBar;
    public ImageView targetView;

    @Override
    public final void onResume() {
        super.onResume();

        // The images are decoded again on every resume. Their order in this array defines the
        // fruit indices that fruitOrder and targetIndex refer to.
        this.fruitDrawables = new Drawable[]{
                new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.fruit_1)),
                new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.fruit_2)),
                new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.fruit_3)),
                new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.fruit_4)),
                new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.fruit_5)),
                new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.fruit_6))};
        this.fruitViews = new ImageView[]{
                findViewById(R.id.imgView1),
                findViewById(R.id.imgView2),
                findViewById(R.id.imgView3),
                findViewById(R.id.imgView4),
                findViewById(R.id.imgView5),
                findViewById(R.id.imgView6)};
        this.targetView = findViewById(R.id.imgView10);
        this.timerBar = findViewById(R.id.vprogressbar);
        this.scoreText = findViewById(R.id.fsCounter);

        // bestScore and score are fields, so they keep their values across pause and resume, and
        // this text shows the earlier round's values.
        this.scoreText.setText("Best score: " + bestScore + "\nScore: " + score);

        for (int i = 0; i < this.fruitViews.length; i++) {
            // Copying i into a final local gives each listener its own fixed tile position.
            final int index = i;
            this.fruitViews[index].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Compares the fruit index on the tapped tile with the target. For example, if
                    // fruitOrder is {3,0,5,1,4,2} and targetIndex is 5, only the third tile
                    // matches.
                    if (FruitMemoryGame6.this.fruitOrder[index] == FruitMemoryGame6.this.targetIndex) {
                        FruitMemoryGame6.this.score += FruitMemoryGame6.this.multiplier;
                        FruitMemoryGame6.this.scoreText.setText("Best score: " + FruitMemoryGame6.this.bestScore + "\nScore: " + FruitMemoryGame6.this.score);
                        FruitMemoryGame6.this.delayMillis = Math.max(FruitMemoryGame6.this.delayMillis - 124, 124);
                        FruitMemoryGame6.this.multiplier++;
                        FruitMemoryGame6.this.timeLeft += 20;
                        // Calling tick here cancels the pending tick and schedules a new one with
                        // the shorter delay, and it also subtracts one step at once.
                        FruitMemoryGame6.this.tick();
                        FruitMemoryGame6.this.shuffleFruits();
                        return;
                    }
                    // A wrong tap ends the round, and the board is then reshuffled so the next
                    // round starts with a new target.
                    FruitMemoryGame6.this.resetGame();
                    Toast.makeText(FruitMemoryGame6.this.getApplicationContext(), "Game over!Try again", Toast.LENGTH_SHORT).show();
                    FruitMemoryGame6.this.shuffleFruits();
                }
            });
        }
        shuffleFruits();
        // tick must run after the views are looked up, because it writes to timerBar.
        tick();
        Button button = findViewById(R.id.buttonGame);
        button.setText("Reset");
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Reset does not reshuffle or restart the loop; the running tick simply continues
                // with the restored values.
                FruitMemoryGame6.this.resetGame();
                Toast.makeText(FruitMemoryGame6.this.getApplicationContext(), "Progress reset!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void shuffleFruits() {
        // Arrays.asList writes through to fruitOrder, so the shuffle reorders the array itself and
        // toArray copies the same values back.
        List<Integer> order = Arrays.asList(this.fruitOrder);
        Collections.shuffle(order);
        order.toArray(this.fruitOrder);
        for (int i = 0; i < this.fruitViews.length; i++) {
            this.fruitViews[i].setImageDrawable(this.fruitDrawables[this.fruitOrder[i]]);
        }
        // The target is drawn from the whole set. Because the tiles show every fruit exactly once,
        // exactly one tile always matches.
        this.targetIndex = this.random.nextInt(this.fruitDrawables.length);
        this.targetView.setImageDrawable(this.fruitDrawables[this.targetIndex]);
    }

    public final void tick() {
        // A tick that finds no time left resets the round instead of subtracting, so the bar jumps
        // straight back to 100.
        if (this.timeLeft > 0) {
            this.timeLeft -= this.timerStep;
        } else {
            resetGame();
            Toast.makeText(getApplicationContext(), "Game over!\nTry again", Toast.LENGTH_SHORT).show();
        }
        this.timerBar.setProgress(this.timeLeft);
        // Clears any pending tick so that calls from taps never stack several loops running side
        // by side.
        this.timerHandler.removeCallbacksAndMessages(null);
        this.timerHandler.postDelayed(new Runnable() {

            @Override
            public final void run() {
                FruitMemoryGame6.this.tick();
            }
        }, this.delayMillis);
    }

    public final void resetGame() {
        // Later rounds start at 1000 ms per tick, faster than the first round's 2048.
        this.delayMillis = 1000;
        this.timeLeft = 100;
        this.timerStep = 1;
        this.multiplier = 1;
        // The best score is only updated here, so a running score above the best shows only after
        // the round ends.
        if (this.bestScore < this.score) {
            this.bestScore = this.score;
        }
        this.score = START_VALUE;
        this.scoreText.setText("Best score: " + this.bestScore + "\nScore: " + this.score);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the loop while the screen is hidden; onResume starts it again.
        this.timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only the layout is set here, because the views and the game loop are set up in onResume.
        setContentView(R.layout.agjyfver_gvbd);
    }
}

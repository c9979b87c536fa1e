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

import com.ea.games.nfs13_n.R;

import g.d_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class FruitMemoryGame9 extends d_2 {

    public static final int START_VALUE = 0;

    public int delayMillis = 2048;
    public Drawable[] fruitDrawables;
    public ImageView[] fruitViews;
    public Integer[] fruitOrder = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    public int timerStep = 1;

    public int timeLeft = 100;
    public Random random = new Random();
    public Handler timerHandler = new Handler();

    public int bestScore =START_VALUE;
    public int multiplier = 1;
    public int score = START_VALUE;
    public int targetIndex = 0;
    public TextView scoreText;

    public ProgressBar timerBar;
    public ImageView targetView;

    @Override
    public final void onResume() {
        super.onResume();

        Drawable[] drawableArr = {
                new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.fruit_1)),
                new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.fruit_10)),
                new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.fruit_3)),
                new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.fruit_4)),
                new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.fruit_5)),
                new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.fruit_6)),
                new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.fruit_7)),
                new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.fruit_8)),
                new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.fruit_9))};
        this.fruitDrawables = drawableArr;
        this.fruitViews = new ImageView[]{
                (ImageView) findViewById(R.id.imgView12),
                (ImageView) findViewById(R.id.imgView22),
                (ImageView) findViewById(R.id.imgView32),
                (ImageView) findViewById(R.id.imgView42),
                (ImageView) findViewById(R.id.imgView52),
                (ImageView) findViewById(R.id.imgView62),
                (ImageView) findViewById(R.id.imgView72),
                (ImageView) findViewById(R.id.imgView82),
                (ImageView) findViewById(R.id.imgView92)};
        this.targetView = (ImageView) findViewById(R.id.imgView102);
        this.timerBar = (ProgressBar) findViewById(R.id.vprogressbar2);
        this.scoreText = (TextView) findViewById(R.id.fsCounter2);

        this.scoreText.setText("Best score: " + bestScore + "\nScore: " + score);

        for (int i = START_VALUE; i < this.fruitViews.length; i++) {
            final int index = i;
            this.fruitViews[index].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (FruitMemoryGame9.this.fruitOrder[index] == FruitMemoryGame9.this.targetIndex) {
                        FruitMemoryGame9.this.score += FruitMemoryGame9.this.multiplier;
                        FruitMemoryGame9 fruitGameActivity = FruitMemoryGame9.this;
                        fruitGameActivity.scoreText.setText("Best score: " + FruitMemoryGame9.this.bestScore + "\nScore: " + fruitGameActivity.score);
                        FruitMemoryGame9 fruitGameActivity2 = FruitMemoryGame9.this;
                        fruitGameActivity2.delayMillis = Math.max(fruitGameActivity2.delayMillis - 124, 124);
                        fruitGameActivity2.multiplier++;
                        FruitMemoryGame9.this.timeLeft += 20;
                        FruitMemoryGame9.this.tick();
                        FruitMemoryGame9.this.shuffleFruits();
                        return;
                    }
                    FruitMemoryGame9.this.resetGame();
                    Toast.makeText(FruitMemoryGame9.this.getApplicationContext(), "Game over!Try again", START_VALUE).show();
                    FruitMemoryGame9.this.shuffleFruits();
                }
            });
        }
        shuffleFruits();
        tick();
        Button button = (Button) findViewById(R.id.buttonGame2);
        button.setText("Reset");
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                FruitMemoryGame9.this.resetGame();
                Toast.makeText(FruitMemoryGame9.this.getApplicationContext(), "Progress reset!", START_VALUE).show();
            }
        });
    }

    public final void shuffleFruits() {
        List<Integer> asList = Arrays.asList(this.fruitOrder);
        Collections.shuffle(asList);
        asList.toArray(this.fruitOrder);
        for (int i = START_VALUE; i < this.fruitViews.length; i++) {
            this.fruitViews[i].setImageDrawable(this.fruitDrawables[this.fruitOrder[i].intValue()]);
        }
        int length = this.random.nextInt(this.fruitDrawables.length);
        this.targetIndex = length;
        this.targetView.setImageDrawable(this.fruitDrawables[length]);
    }

    public final void tick() {
        int i = this.timeLeft;
        if (i > 0) {
            this.timeLeft = i - this.timerStep;
        } else {
            resetGame();
            Toast.makeText(getApplicationContext(), "Game over!\nTry again", START_VALUE).show();
        }
        this.timerBar.setProgress(this.timeLeft);
        this.timerHandler.removeCallbacksAndMessages(null);
        this.timerHandler.postDelayed(new Runnable() {

            @Override
            public final void run() {
                FruitMemoryGame9.this.tick();
            }
        }, (long) this.delayMillis);
    }

    public final void resetGame() {
        this.delayMillis = 1000;
        this.timeLeft = 100;
        this.timerStep = 1;
        this.multiplier = 1;
        int i = this.score;
        if (this.bestScore < i) {
            this.bestScore = i;
        }
        this.score = START_VALUE;
        this.scoreText.setText("Best score: " + this.bestScore + "\nScore: " + this.score);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.agjyfver_ghwjd);
    }
}

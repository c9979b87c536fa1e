package com.ea.games.nfs13_n.Models;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ea.games.nfs13_n.R;

public class MainActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SharedPreferences preferences = getSharedPreferences("SAVELINK", MODE_PRIVATE);
        if (getIntent().getData() != null) {
            preferences.edit().putString("SAVELINK", getIntent().getDataString()).apply();
        }
        if (!preferences.getString("SAVELINK", "").isEmpty()) {
            startActivity(new Intent(this, WebPageActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.agjyfver_main);
        startOnClick(R.id.buttonGame6, FruitMemoryGame6.class);
        startOnClick(R.id.buttonGame9, FruitMemoryGame9.class);
    }

    private void startOnClick(int buttonId, final Class<?> game) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, game));
            }
        });
    }
}

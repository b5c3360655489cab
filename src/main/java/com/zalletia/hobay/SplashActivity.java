/*
 * Picks the first screen on each launch, by the flag the introduction saves: the introduction
 * until it is finished once, then the home screen.
 */
package com.zalletia.hobay;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.utils.SpHelper;

/**
 * The launcher: the first run opens the introduction, later runs the home screen.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SpHelper.getInstance().getBoolean(IntroduceActivity.KEY_INTRO_SHOWN)) {
            startActivity(new Intent(this, IntroduceActivity.class));
        } else {
            HomeActivity.startFromSplash(this);
        }
        // Closes at once, so back from the next screen does not come here.
        finish();
    }
}

package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.main.view.SplashScreen;

import org.greenrobot.eventbus.EventBus;

import unnamed.SplashScreenEvent;

/**
 * The launcher: shows the {@link SplashScreen}, then goes on to {@link MainActivity}.
 */
public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new SplashScreen(this, this::goToMain));
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().postSticky(new SplashScreenEvent()));
    }

    private void goToMain() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()));
        finish();
    }
}

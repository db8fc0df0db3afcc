package com.luck.two_pic_one_word;

import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does, with Robolectric as its host, and prints the home screen:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Starts ProcessLifecycleOwner as the manifest's initializer would, so AppOpenManager gets
        // ON_START.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // setup runs the home screen through to resumed.
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        System.out.println("Diamonds: " + ((TextView) home.findViewById(R.id.tvScore)).getText());
        System.out.println("Help left: " + ((TextView) home.findViewById(R.id.tvHelpRemain)).getText());
    }
}

/*
 * Routes app launch based on the stored "isFirstApp" flag. On first launch it shows
 * PolicyFragment: agreeing opens MainActivity and records the flag, and declining closes the
 * splash. Later launches go straight to MainActivity.
 */
package com.telrotro.nursing;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;

public class SplashActivity extends AppCompatActivity {
    /**
     * Preferences stored in the "pension_nursing" file. They decide whether the consent dialog
     * appears.
     */
    private final SPUtils prefs = SPUtils.getInstance("pension_nursing");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, so a missing key counts as a first launch.
        if (prefs.getBoolean("isFirstApp", true)) {
            new PolicyFragment()
                    .setPositiveCallback(this::onAgree)
                    .setNegativeCallback(this::onDisagree)
                    .showPolicy(getSupportFragmentManager());
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // An enter animation of 0 means none, and R.anim.exit plays as this activity leaves.
            // The call follows finish so the transition applies to it.
            this.overridePendingTransition(0, R.anim.exit);
        }
    }

    private void onAgree(DialogFragment dialog) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        this.overridePendingTransition(0, R.anim.exit);
        // The flag is written only on agreement, so declining shows the policy again at the next
        // launch.
        prefs.put("isFirstApp", false);
    }

    private void onDisagree(DialogFragment dialog) {
        dialog.dismiss();
        finish();
    }
}

/*
 * Screens extend this to share Up-button handling, and both setupActivity and afterCreate end by
 * calling the empty finishSetup hook, which subclasses override.
 */
package com.rentarel.smartkrishi.base;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Common base of the app's screens: the Up button closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    /** Called as the last step of onCreate. */
    protected void finishSetup() {
    }

    protected void setupActivity() {
        finishSetup();
    }

    protected void afterCreate() {
        finishSetup();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The isFinishing check keeps a repeated Up tap from calling finish on a screen that is
        // already closing; all other items go to the superclass.
        if (item.getItemId() == android.R.id.home && !isFinishing()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Screen that only inflates the stakeholders layout and shows it as is, with no listeners, data or
 * toolbar set.
 */
package com.rentarel.smartkrishi.rims;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.rentarel.smartkrishi.R;

public class RimsStakeholdersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stakeholders);

    }

}

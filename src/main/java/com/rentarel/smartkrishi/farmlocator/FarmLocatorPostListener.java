/*
 * Callback for a post request that only writes the response text to the log. It ignores the status
 * and changes nothing in the activity.
 */
package com.rentarel.smartkrishi.farmlocator;

import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.util.Utils;

class FarmLocatorPostListener implements ResponseCallback {
    final FarmLocatorActivity activity;
    FarmLocatorPostListener(FarmLocatorActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(String status, String response) {
        Utils.log("View posted:" + response);
    }
}

/*
 * Acts as LivestockFragment's load-more listener. It requests the next page through the fragment's
 * loader, reading the fragment's page when it fires, so after one reply with rows it asks for
 * start=2.
 */
package com.rentarel.smartkrishi.professionalagro;

import com.rentarel.smartkrishi.base.ApiCallback;
import com.rentarel.smartkrishi.util.Utils;

class LivestockLoadMore implements ApiCallback {

    final LivestockFragment livestockFragment;

    LivestockLoadMore(LivestockFragment livestockFragment) {
        this.livestockFragment = livestockFragment;
    }

    @Override
    public void onComplete() {
        livestockFragment.loader.fetchSimple("https://farm-data.example/service_v2/get_bebasayik_pashupalan?start="+ livestockFragment.page +"&device_id="+ Utils.getAndroidId(livestockFragment.getActivity()));
    }
}

/*
 * Acts as CashCropFragment's load-more listener. It requests the next page through the fragment's
 * own loader, reading the fragment's page at the moment it fires, so it asks for start=2 after one
 * non-empty reply.
 */
package com.rentarel.smartkrishi.professionalagro;

import com.rentarel.smartkrishi.base.ApiCallback;
import com.rentarel.smartkrishi.util.Utils;

class CashCropLoadMore implements ApiCallback {

    final CashCropFragment cashCropFragment;

    CashCropLoadMore(CashCropFragment cashCropFragment) {
        this.cashCropFragment = cashCropFragment;

    }

    @Override
    public void onComplete() {
        cashCropFragment.loader.fetchSimple("https://farm-data.example/service_v2/get_bebasayik_nagade?start=" + cashCropFragment.page + "&device_id=" + Utils.getAndroidId(cashCropFragment.getActivity()));
    }
}

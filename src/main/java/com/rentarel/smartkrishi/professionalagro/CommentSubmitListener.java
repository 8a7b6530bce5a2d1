/*
 * Dialog button handler that posts the text typed in the comment field, with the category for the
 * current tab, the activity's post id and the device id. Empty text shows an invalid-comment toast
 * and posts nothing. Otherwise the activity's progress dialog is shown and the map is sent through
 * the activity's apiRequest.
 */
package com.rentarel.smartkrishi.professionalagro;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.util.Utils;

import java.util.HashMap;

 class CommentSubmitListener implements DialogInterface.OnClickListener {
    final WebViewActivity activity;
    final  EditText commentInput;

    CommentSubmitListener(WebViewActivity activity, EditText commentInput) {
      this.activity = activity;
      this.commentInput = commentInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
      String comment = commentInput.getText().toString();
      if (TextUtils.isEmpty(comment)) {
        Utils.showToast(activity, activity.getString(R.string.invalid_comment));
        return;
      }

      String[] bkcat = activity.getResources().getStringArray(R.array.bkcat);
      HashMap<String, String> dataMap = new HashMap<>();
      // selectedTab indexes R.array.bkcat. It must be within the array's bounds or this
      // line throws.
      dataMap.put("category", bkcat[MainApplication.selectedTab]);
      dataMap.put("id", activity.postId);
      dataMap.put("comment", comment);
      dataMap.put("device_id", Utils.getAndroidId(activity));
      // Shown just before the post starts; nothing in this class hides it again.
      activity.progressDialog.show();
      activity.apiRequest.post("https://api.example/smartkrishi/service_v2/krishi_comments", dataMap);
    }
  }

/*
 * A dialog button handler that cancels the dialog it is attached to and does nothing else.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.content.DialogInterface;

class DialogCancelClickListener implements DialogInterface.OnClickListener {
		final LocationCheckActivity activity;
		DialogCancelClickListener(LocationCheckActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
		}
	}

/*
 * Routes the prompt dialog's buttons. Cancel and close only dismiss it, while ok posts message 1
 * to the dialog's handler without dismissing.
 */
package com.brabedex.view.custom;

import android.view.View;

import com.brabedex.xingfan.star.R;

class DownloadPromptClickListener implements View.OnClickListener{
		final DownloadPromptDialog dialog;
		DownloadPromptClickListener(DownloadPromptDialog d  ){
			this.dialog=d;
		}
		@Override
		public void onClick(View v) {
			  switch (v.getId()) {  
			  case R.id.cancel_button:
				dialog.dismissDialog();
				break;
			  case R.id.ok_button:
				// The handler's owner reacts to what=1, and the dialog stays open.
				dialog.handler.sendEmptyMessage(1);
				break;  
			case R.id.close_button:
				dialog.dismissDialog();
				break;
			default:
				break;
			}
		}
	}

/*
 * Shows a full-screen translucent exit dialog: a square panel sized to the shorter window edge,
 * with the activity's rectangle ad in the upper area and a button bar at the bottom. The first
 * open builds the whole view tree and caches the dialog and the ad container in static fields.
 * Later opens only swap in the current ad view before showing. Dismissing the dialog empties the
 * ad container, and dispose() drops both references so the next open rebuilds everything.
 */
package com.beldavan.penguinlife;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsaria.android.utility.Util;

public class AppExitDialog {

	/**
	 * Built once, then reused by every later open until dispose() sets it to null.
	 */
	private static Dialog exitDialog;
	/**
	 * Holds the ad view. It is emptied on dismiss because a view can have only one parent, so the
	 * ad can be attached again on the next open.
	 */
	private static LinearLayout itemLayout;

	public static void open(HamsterLifeActivity mAct) {

		openAppExitDialog2(mAct);

	}

	public static void openAppExitDialog2(final HamsterLifeActivity mAct) {

		// Only the first call, or the first after dispose(), builds the layout; otherwise the else
		// branch refreshes the ad.
		if (exitDialog == null) {

			// The dialog and all its views are created on Util.currentActivity, not on mAct.
			exitDialog = new Dialog( Util.currentActivity, android.R.style.Theme_Translucent_NoTitleBar );
	        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);       //タイトルを消す
	        exitDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // ステータスバーを消す

	        final Button btOk = new Button( Util.currentActivity );
	        final Button btNg = new Button( Util.currentActivity );
	        final Button btNt = new Button( Util.currentActivity );

			// One listener serves all three buttons and tells them apart by reference.
			final OnClickListener mOnClickListener = new OnClickListener() {
				public void onClick(View v) {
					//クリック音だす
					if (v != null) {
						Assets.playSound(Assets.se_click_up);
						exitDialog.dismiss();
					}

					if ( v == btOk) {
		        		mAct.finish();

		        	} else if (v == btNg) {

		        	} else if (v == btNt) {
			    		// The third button opens Util.fgUrl in a viewer only when a URL is set.
			    		if ( Util.fgUrl != null ) {
			    			mAct.startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(Util.fgUrl)) );
			    		}
		        	}
				}
			};
			btOk.setText( R.string.sys_app_exit );
			btNg.setText( R.string.sys_cancel );
        	btOk.setOnClickListener( mOnClickListener );
        	btNg.setOnClickListener( mOnClickListener );

			// The third button gets text and a listener here, but it is only placed in the bar
			// when fgFlg, fgMssg and fgUrl are all set.
			if ( Util.fgMssg != null ) {
	        	btNt.setText( Util.fgMssg );
        		btNt.setOnClickListener( mOnClickListener );
        	}

			// autoInc hands out ids 0, 1, 2 and so on; the footer's id is needed for the ABOVE
			// rule on the ad area.
			int autoInc = 0;
			// The panel is a square as wide as the shorter window edge, so 480x800 gives 480.
			int windowLength = Math.min((int) Util.windowWidth, (int) Util.windowHeight);

			RelativeLayout mainLayout = new RelativeLayout( Util.currentActivity );
			mainLayout.setId(autoInc++);
			mainLayout.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams mainLayoutParam = new RelativeLayout.LayoutParams(windowLength, windowLength);
			mainLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
			mainLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			mainLayout.setLayoutParams(mainLayoutParam);

			//******** フッター表示ここから **********

		    // フッター設定
			LinearLayout footerLayout = new LinearLayout( Util.currentActivity );
			footerLayout.setId(autoInc++);
			footerLayout.setOrientation(LinearLayout.HORIZONTAL);
			footerLayout.setGravity(Gravity.CENTER);
			// The footer spans the panel width and takes one sixth of its height: 480 / 6 = 80.
			RelativeLayout.LayoutParams footerLayoutParam = new RelativeLayout.LayoutParams(mainLayoutParam.width,mainLayoutParam.height/6);
			footerLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// Leaves a 5% margin on each side, which is 24 px for a 480 panel.
			footerLayoutParam.setMargins((int)(windowLength*0.05f),0,(int)(windowLength*0.05f),0);
			footerLayout.setLayoutParams(footerLayoutParam);

		    // ボタン設定
			LinearLayout footerButtonLayout = new LinearLayout( Util.currentActivity );
			footerButtonLayout.setOrientation(LinearLayout.HORIZONTAL);

	        if (Util.fgFlg && Util.fgMssg!=null && Util.fgUrl!=null) {
	        	// With three buttons, each is 90% of a third: (480/3)*0.9 = 144 wide and 80*0.9 =
	        	// 72 high.
	        	LinearLayout.LayoutParams btLp = new LinearLayout.LayoutParams((int)((mainLayoutParam.width/3) * 0.9f), (int)(footerLayoutParam.height * 0.9f));
	        	btLp.width = (int)((mainLayoutParam.width/3) * 0.9f);
		        btOk.setId(autoInc++);
        		btOk.setLayoutParams(btLp);
        		footerButtonLayout.addView(btOk);

        		btNt.setId(autoInc++);
        		btNt.setLayoutParams(btLp);
	        	footerButtonLayout.addView(btNt);

	        	btNg.setId(autoInc++);
	        	btNg.setLayoutParams(btLp);
	        	footerButtonLayout.addView(btNg);
	        } else {
	        	// With two buttons, each is 90% of a half: (480/2)*0.9 = 216 wide.
	        	LinearLayout.LayoutParams btLp = new LinearLayout.LayoutParams((int)((mainLayoutParam.width/2) * 0.9f), (int)(footerLayoutParam.height * 0.9f));

	        	btOk.setId(autoInc++);
        		btOk.setLayoutParams(btLp);
        		footerButtonLayout.addView(btOk);

	        	btNg.setId(autoInc++);
	        	btNg.setLayoutParams(btLp);
	        	footerButtonLayout.addView(btNg);
	        }

	        footerLayout.addView(footerButtonLayout);

	        footerLayout.setBackgroundColor( Color.DKGRAY );
			mainLayout.addView(footerLayout);

			//******** フッター表示ここまで **********

			//******** メイン部分表示ここから **********

			itemLayout = new LinearLayout( Util.currentActivity );
			itemLayout.setId(autoInc++);
			itemLayout.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams mainTextViewLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			mainTextViewLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			// The ad area fills the panel from the top down to the footer.
			mainTextViewLayoutParam.addRule(RelativeLayout.ABOVE, footerLayout.getId());
			itemLayout.setLayoutParams(mainTextViewLayoutParam);

			//******** 画像広告表示ここ **********
	        itemLayout.addView( mAct.adViewRect );
			//******** 画像広告表示ここき **********

			mainLayout.addView(itemLayout);

			LinearLayout rootLayout = new LinearLayout( Util.currentActivity );
			rootLayout.setGravity(Gravity.CENTER);
			rootLayout.addView(mainLayout);

			rootLayout.setBackgroundResource( R.drawable.bg_filter_lt );
			exitDialog.setContentView( rootLayout );
			// The dismiss listener detaches the ad view so the else branch can add it again later.
			exitDialog.setOnDismissListener( new Dialog.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if ( itemLayout != null ) {
						itemLayout.removeAllViews();
					}
				}
		    });




		} else {
			// On reuse, the current mAct.adViewRect is put in after clearing, and only when both
			// it and the container exist.
			if ( (itemLayout != null) && (mAct.adViewRect != null) ) {
				itemLayout.removeAllViews();
		        itemLayout.addView( mAct.adViewRect );
			}

		}


        // Both the build path and the reuse path end by showing the dialog.
        exitDialog.show();
	}



    // 開放処理
    public static void dispose() {
    	// The next open then builds a new dialog on whichever activity is current at that time.
    	itemLayout = null;
    	exitDialog = null;
    }
}

/*
 * Places one AdMob banner in its own window above the current content, anchored top-centre. Each
 * showBannerTopCenter call builds a new instance. Its constructor creates layout params, picks
 * gravity from mPos, starts the ad load and adds the view to the window manager. No reference to
 * the instance or the view is kept afterwards.
 */
package com.mojang.minecraftpe;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

class TayangFlat {

        private Context mContext;
        private int mPos = 2;
        private String mAdsID;
        private WindowManager.LayoutParams mParams;

        private TayangFlat(Context context) {
            mContext = context;
            mPos = 2;
            mAdsID = "ca-app-pub-0000000000000000/0000000000";
            initView();
        }

        /**
         * Calling this twice adds a second banner window, and no handle is returned for removing
         * either one.
         */
        static void showBannerTopCenter(Context ctx){
            new TayangFlat(ctx);
        }


        private void initView() {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            mParams = new WindowManager.LayoutParams();
            mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // This must run after mParams is created, because it only writes that object's
            // gravity.
            applyPosition();
            mParams.format = PixelFormat.TRANSLUCENT;
            // An application-type window is attached to an activity's window, so the context
            // passed in needs to be an Activity for addView to work.
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            // Not focusable lets key input reach the window underneath; no-limits lets the banner
            // extend past the screen bounds.
            mParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            AdView adView = new AdView(mContext);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(mAdsID);
            AdRequest adRequest = new AdRequest.Builder().build();
            // loadAd is asynchronous, so the view is added to the window right away, before any ad
            // has arrived.
            adView.loadAd(adRequest);
            wm.addView(adView, mParams);
        }

        /**
         * Values 1, 3, 4, 5 and 6 map to top-left, top-right, bottom-left, bottom-centre and
         * bottom-right; any other value, including the fixed 2, gives top-centre.
         */
        private void applyPosition() {
            if (mPos == 1) {
                mParams.gravity = Gravity.LEFT | Gravity.TOP;
            } else if (mPos == 3) {
                mParams.gravity = Gravity.RIGHT | Gravity.TOP;
            } else if (mPos == 4) {
                mParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            } else if (mPos == 5) {
                mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            } else if (mPos == 6) {
                mParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            } else {
                mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            }

        }





}

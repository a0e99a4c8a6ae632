// Stand-in for the ad SDK: makes the ad workers. A load asks for an ad and gets its answer on the
// main looper after a short delay, as a network reply comes, never inside the load call: an ad when
// there is a connection and a position id, else a failure. A shown ad is a placeholder, a solid
// shape in its kind's colour with the word AD; a click on it reports the click and closes the ad.
// A reward video plays to its end at once.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

    private static final long REPLY_DELAY_MS = 500;

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType adType) {
        return new ViewAdWorker(context, container, listener, adType);
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String positionId, AdType adType) {
        return new VideoAdWorker(context, positionId);
    }

    /** A loaded ad stays ready until it is shown or recycled; a recycled worker gets no answer. */
    private abstract static class Worker {
        final Context mContext;
        final Handler mHandler = new Handler(Looper.getMainLooper());
        boolean mReady;

        Worker(Context context) {
            mContext = context;
        }

        void request(String positionId, MimoAdListener listener) {
            mHandler.postDelayed(() -> {
                if (TextUtils.isEmpty(positionId)) {
                    listener.onAdFailed("no position id");
                } else if (!MimoSdk.isConnected(mContext)) {
                    listener.onAdFailed("no network connection");
                } else {
                    mReady = true;
                    listener.onAdLoaded(1);
                    loaded();
                }
            }, REPLY_DELAY_MS);
        }

        void loaded() {
        }

        public void recycle() {
            mHandler.removeCallbacksAndMessages(null);
            mReady = false;
        }
    }

    private static class ViewAdWorker extends Worker implements IAdWorker {
        private final ViewGroup mContainer;
        private final MimoAdListener mListener;
        private final int mColour;
        private boolean mShowWhenLoaded;
        private TextView mAdView;

        ViewAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType adType) {
            super(context);
            mContainer = container;
            mListener = listener;
            mColour = adType == AdType.AD_BANNER ? 0xFFD35400 : adType == AdType.AD_SPLASH ? 0xFF6C3483 : 0xFF1E8449;
        }

        @Override
        public void load(String positionId) {
            request(positionId, mListener);
        }

        @Override
        public void loadAndShow(String positionId) {
            mShowWhenLoaded = true;
            request(positionId, mListener);
        }

        @Override
        void loaded() {
            if (mShowWhenLoaded) {
                show();
            }
        }

        @Override
        public boolean isReady() {
            return mReady;
        }

        @Override
        public void show() {
            if (!mReady) {
                mListener.onAdFailed("no ad loaded");
                return;
            }
            mReady = false;
            mShowWhenLoaded = false;
            mAdView = new TextView(mContext);
            mAdView.setText("AD");
            mAdView.setTextColor(Color.WHITE);
            mAdView.setGravity(Gravity.CENTER);
            mAdView.setBackgroundColor(mColour);
            mAdView.setOnClickListener(v -> {
                mListener.onAdClick();
                removeAdView();
                mListener.onAdDismissed();
            });
            mContainer.addView(mAdView);
            mListener.onAdPresent();
        }

        @Override
        public void recycle() {
            super.recycle();
            mShowWhenLoaded = false;
            removeAdView();
        }

        private void removeAdView() {
            mContainer.removeView(mAdView);
            mAdView = null;
        }
    }

    private static class VideoAdWorker extends Worker implements IRewardVideoAdWorker {
        private final String mPositionId;
        private MimoRewardVideoListener mListener;

        VideoAdWorker(Context context, String positionId) {
            super(context);
            mPositionId = positionId;
        }

        @Override
        public void setListener(MimoRewardVideoListener listener) {
            mListener = listener;
        }

        @Override
        public void load() {
            request(mPositionId, mListener);
        }

        @Override
        public void show() {
            if (!mReady) {
                mListener.onAdFailed("no video loaded");
                return;
            }
            mReady = false;
            mListener.onAdPresent();
            mListener.onVideoStart();
            mListener.onVideoComplete();
            mListener.onAdDismissed();
        }
    }
}

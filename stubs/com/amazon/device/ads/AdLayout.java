// Stand-in for the Amazon ad SDK: a banner view. Once served it holds a placeholder saying "Ad"
// and the banner size, as wide as the size or, when scaled, as the layout.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdLayout extends FrameLayout implements Ad {
    private final AdSize adSize;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean destroyed;

    public AdLayout(Context context, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd(AdTargetingOptions options) {
        if (destroyed || listener == null)
            return false;
        AdRegistration.request(handler, getContext(), this, listener, AdProperties.AdType.IMAGE_BANNER, new Runnable() {
            @Override
            public void run() {
                float density = getResources().getDisplayMetrics().density;
                TextView placeholder = new TextView(getContext());
                placeholder.setText(AdRegistration.placeholderText() + " " + adSize);
                removeAllViews();
                addView(placeholder, new LayoutParams(adSize.scaling ? LayoutParams.MATCH_PARENT
                        : Math.round(adSize.width * density), Math.round(adSize.height * density)));
            }
        });
        return true;
    }

    // A destroyed banner answers no request still pending.
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}

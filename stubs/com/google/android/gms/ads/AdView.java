// Stand-in for AdMob's banner, as no ad server is reached here: a grey full-width bar, 50dp high.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdUnitId(String adUnitId) {}
    public void setAdSize(AdSize adSize) {}
    public void loadAd(AdRequest request) {}
    public void resume() {}
    public void pause() {}
    public void destroy() {}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }
}

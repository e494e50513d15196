/*
 * Builds an Android promo window from ad data: a scaled panel with the ad image on top and
 * download and close buttons below. The constructor also adds a full-size gradient layer directly
 * to the parent layout. Download opens the store page for the ad, and close only dismisses. Both
 * take the image out of its row and remove this view and the gradient from the parent.
 */
package com.sytera.webaccess;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sytera.ag2.R;

public class PromoView extends LinearLayout {

    private LinearLayout gradient;

    public PromoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromoView(Context context) {
        super(context);
    }

    /**
     * x and y are fractions of the space left around the 353 by 308 panel, scaled by gScale. With
     * width 800, gScale 1 and x 0.5, the left margin is (800 - 353) * 0.5 = 223, which centres the
     * panel.
     */
    public PromoView(int width, int height, float x, float y, Context context, final DynamicAdData adData, float gScale, final Context activity, final RelativeLayout parent) {
        super(context);
        final PromoView view = this;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (353f * gScale), (int) (308f * gScale));
        params.leftMargin = (int) ((width - (353f * gScale)) * x);
        params.topMargin = (int) ((height - (308f * gScale)) * y);
        this.setLayoutParams(params);
        this.setOrientation(VERTICAL);
        this.setBackgroundResource(R.drawable.promowindow);

        gradient = new LinearLayout(context);
        gradient.setBackgroundResource(R.drawable.gradient);
        LinearLayout.LayoutParams gparams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        gradient.setLayoutParams(gparams);
        // The gradient goes into the parent rather than into this view, so each click handler
        // removes it from the parent separately.
        parent.addView(gradient);

        final LinearLayout top = new LinearLayout(context);
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        topParams.topMargin = (int) (30f * gScale);
        top.setLayoutParams(topParams);
        top.setGravity(Gravity.CENTER_HORIZONTAL);

        // adData.img becomes a child here, so it must not already have a parent.
        top.addView(adData.img);

        this.addView(top);

        LinearLayout base = new LinearLayout(context);
        base.setGravity(Gravity.CENTER);

        final LinearLayout download = new LinearLayout(context);
        download.setBackgroundResource(R.drawable.download);

        final LinearLayout close = new LinearLayout(context);
        close.setBackgroundResource(R.drawable.close);

        LinearLayout.LayoutParams downloadParams = new LinearLayout.LayoutParams((int) (216f * gScale), (int) (51f * gScale));
        download.setLayoutParams(downloadParams);

        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams((int) (84f * gScale), (int) (35f * gScale));
        close.setLayoutParams(closeParams);

        LinearLayout.LayoutParams baseParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        baseParams.topMargin = (int) (25f * gScale);
        base.setLayoutParams(baseParams);

        base.addView(download);
        base.addView(close);
        download.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaching the image first lets the same view be added to a layout again, since
                // Android rejects adding a view that still has a parent.
                top.removeView(adData.img);
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + adData.adurl));
                // Lets the start work even when activity is not an Activity, since starting one
                // from another kind of Context requires a new task.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(myIntent);
                parent.removeView(view);
                parent.removeView(gradient);
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                top.removeView(adData.img);
                parent.removeView(view);
                parent.removeView(gradient);
            }
        });
        this.addView(base);
    }
}

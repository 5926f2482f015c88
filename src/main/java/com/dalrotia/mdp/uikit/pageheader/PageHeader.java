package com.dalrotia.mdp.uikit.pageheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A screen's header: an icon (back or close), the title, and a reset icon, the icons hidden until used. */
public class PageHeader extends LinearLayout {
    private final ImageView pageHeaderIcon;
    private final TextView pageHeaderText;
    private final ImageView resetIcon;

    public PageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(16, 16, 16, 16);
        pageHeaderIcon = new ImageView(context);
        pageHeaderText = new TextView(context);
        resetIcon = new ImageView(context);
        resetIcon.setVisibility(GONE);
        addView(pageHeaderIcon, new LayoutParams(64, 64));
        addView(pageHeaderText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(resetIcon, new LayoutParams(64, 64));
    }

    public ImageView getPageHeaderIcon() {
        return pageHeaderIcon;
    }

    public TextView getPageHeaderText() {
        return pageHeaderText;
    }

    public ImageView getResetIcon() {
        return resetIcon;
    }
}

/*
 * Builds a header bar in code from three views placed by RelativeLayout rules against each other
 * and the parent. Callers set the icons, the title and any listeners through the getters; only the
 * reset icon's starting visibility is set here.
 */
package com.dalrotia.mdp.uikit.pageheader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A screen's header bar: an icon (back or close) at the start, the title beside it, and a reset
 * icon at the end, hidden until used.
 */
public class PageHeader extends RelativeLayout {
    private final ImageView pageHeaderIcon;
    private final TextView pageHeaderText;
    private final ImageView resetIcon;

    public PageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 12 dp to pixels for the padding and the title's start margin: a density of 2.0
        // gives 24, and the cast drops any fraction, so 2.625 gives 31.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        pageHeaderIcon = new ImageView(context);
        // The title is placed END_OF this icon by id, so the icon must have a generated id before
        // that rule is added.
        pageHeaderIcon.setId(generateViewId());
        pageHeaderText = new TextView(context);
        pageHeaderText.setTextSize(20f);
        resetIcon = new ImageView(context);
        resetIcon.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.addRule(CENTER_VERTICAL);
        addView(pageHeaderIcon, iconParams);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(END_OF, pageHeaderIcon.getId());
        textParams.addRule(CENTER_VERTICAL);
        textParams.setMarginStart(pad);
        addView(pageHeaderText, textParams);
        LayoutParams resetParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Start and end rules follow layout direction, so in a right-to-left layout the reset icon
        // sits at the left and the back icon at the right.
        resetParams.addRule(ALIGN_PARENT_END);
        resetParams.addRule(CENTER_VERTICAL);
        addView(resetIcon, resetParams);
    }

    public RelativeLayout getPageHeaderLayout() {
        return this;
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

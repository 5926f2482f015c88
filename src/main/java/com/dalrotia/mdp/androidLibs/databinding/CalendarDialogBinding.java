/*
 * Binds the calendar_dialog layout, whose root is a RelativeLayout, to typed fields for its
 * header, calendar picker, date picker, bottom bar, price radio group and done button. inflate
 * builds the tree and passes the root to bind; bind casts it and leaves every child lookup to the
 * constructor. Each child comes from requireViewById rather than a lookup that returns null, so a
 * layout missing any of these ids fails at bind time instead of later at use.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.calendarkit.calendar.CalendarPickerView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.datepicker.DatePicker;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

public final class CalendarDialogBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout calendarLayout;
    public final PageHeader calendarHeader;
    public final CalendarPickerView calendarView;
    public final DatePicker datePicker;
    public final ConstraintLayout calendarBottomBar;
    public final ConstraintLayout priceContainer;
    public final RadioGroup priceInfoRadioButton;
    public final RadioButton currencyRadioButton;
    public final RadioButton milesRadioButton;
    public final TextView footerContent;
    public final TextView fromLabel;
    public final TextView tripPriceLabel;
    public final ActionButton calendarDoneButton;

    private CalendarDialogBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        // The layout's root itself serves as calendarLayout, so this field and getRoot return the
        // same view.
        this.calendarLayout = rootView;
        // requireViewById throws IllegalArgumentException when the id is absent, so every public
        // field is non-null once construction succeeds.
        this.calendarHeader = rootView.requireViewById(R.id.calendarHeader);
        this.calendarView = rootView.requireViewById(R.id.calendarView);
        this.datePicker = rootView.requireViewById(R.id.datePicker);
        this.calendarBottomBar = rootView.requireViewById(R.id.calendarBottomBar);
        this.priceContainer = rootView.requireViewById(R.id.priceContainer);
        this.priceInfoRadioButton = rootView.requireViewById(R.id.priceInfoRadioButton);
        this.currencyRadioButton = rootView.requireViewById(R.id.currencyRadioButton);
        this.milesRadioButton = rootView.requireViewById(R.id.milesRadioButton);
        this.footerContent = rootView.requireViewById(R.id.footerContent);
        this.fromLabel = rootView.requireViewById(R.id.fromLabel);
        this.tripPriceLabel = rootView.requireViewById(R.id.tripPriceLabel);
        this.calendarDoneButton = rootView.requireViewById(R.id.calendarDoneButton);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CalendarDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.calendar_dialog, parent, false);
        // With attachToParent true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalendarDialogBinding bind(View rootView) {
        // Throws ClassCastException if the view passed in is not a RelativeLayout.
        return new CalendarDialogBinding((RelativeLayout) rootView);
    }
}

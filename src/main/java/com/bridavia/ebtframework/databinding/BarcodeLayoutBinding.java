/*
 * Binds the barcode layout and exposes a name view, a booking view and three rows of label, flight
 * code, destination and date, plus the layoutThird container. Every view is looked up once by id
 * in the constructor. The layout declares no variables, so callers set each text through these
 * fields, and the data-binding methods below do nothing.
 */
package com.bridavia.ebtframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bridavia.ebtframework.R;

/** Binding of bridavia_layout_barcode.xml, as the data-binding compiler writes it. */
public class BarcodeLayoutBinding extends ViewDataBinding {
    /**
     * Apart from tvName and tvBookingProvider and the final layoutThird, the fields come in three
     * groups of label, flight code, destination and date, one group per row.
     */
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvBookingProvider;
    @NonNull
    public final TextView labelFirst;
    @NonNull
    public final TextView tvFirstFlightCode;
    @NonNull
    public final TextView tvFirstDestination;
    @NonNull
    public final TextView tvFirstFlightDate;
    @NonNull
    public final TextView labelSecond;
    @NonNull
    public final TextView tvSecondFlightCode;
    @NonNull
    public final TextView tvSecondDestination;
    @NonNull
    public final TextView tvSecondFlightDate;
    @NonNull
    public final TextView labelThird;
    @NonNull
    public final TextView tvThirdFlightCode;
    @NonNull
    public final TextView tvThirdDestination;
    @NonNull
    public final TextView tvThirdFlightDate;
    /**
     * Typed as a plain View, so without a cast only View methods such as setVisibility apply to
     * it.
     */
    @NonNull
    public final View layoutThird;

    public BarcodeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each lookup runs once, so reading a field never searches the hierarchy again. An id
        // missing from the layout leaves its field null.
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvBookingProvider = root.findViewById(R.id.tv_booking_provider);
        this.labelFirst = root.findViewById(R.id.label_first);
        this.tvFirstFlightCode = root.findViewById(R.id.tv_first_flight_code);
        this.tvFirstDestination = root.findViewById(R.id.tv_first_destination);
        this.tvFirstFlightDate = root.findViewById(R.id.tv_first_flight_date);
        this.labelSecond = root.findViewById(R.id.label_second);
        this.tvSecondFlightCode = root.findViewById(R.id.tv_second_flight_code);
        this.tvSecondDestination = root.findViewById(R.id.tv_second_destination);
        this.tvSecondFlightDate = root.findViewById(R.id.tv_second_flight_date);
        this.labelThird = root.findViewById(R.id.label_third);
        this.tvThirdFlightCode = root.findViewById(R.id.tv_third_flight_code);
        this.tvThirdDestination = root.findViewById(R.id.tv_third_destination);
        this.tvThirdFlightDate = root.findViewById(R.id.tv_third_flight_date);
        this.layoutThird = root.findViewById(R.id.layout_third);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static BarcodeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bridavia_layout_barcode, root, attachToRoot);
    }

    /**
     * Empty because the layout declares no binding variables, so texts reach the views only
     * through the fields above.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id, so setting a variable through the generic ViewDataBinding API
     * has no effect on this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }
}

/*
 * Thin DatePickerDialog subclass passing its arguments straight through; monthOfYear is
 * zero-based, as DatePickerDialog expects.
 */
package seldelor.com.seldelor.view;

import android.app.DatePickerDialog;
import android.content.Context;

public class SimpleDatePickerDialog extends DatePickerDialog {
    public SimpleDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
    }
}

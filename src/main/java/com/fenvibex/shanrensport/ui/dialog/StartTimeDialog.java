/*
 * Shows a dialog with a running chronometer that the user cannot cancel. Its end-record button
 * stops the timer, dismisses the dialog and then notifies the OnStartTimeDialogClick listener.
 */
package com.fenvibex.shanrensport.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvibex.shanrensport.R;

public class StartTimeDialog extends Dialog {

    private OnStartTimeDialogClick dialogClick;
    Chronometer chronometer;

    public void setOnStartTimeDialogClick(OnStartTimeDialogClick dialogClick){
        this.dialogClick=dialogClick;
    }

    public StartTimeDialog(@NonNull Context context) {
        super(context);
    }

    public StartTimeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected StartTimeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_starttime);
        // Back presses and outside touches cannot close it, so the end-record button is the only
        // way to dismiss it.
        setCancelable(false);
        chronometer=findViewById(R.id.chronometer);
        chronometer.start();
        //结束录制
        TextView tvEndRecord=findViewById(R.id.tv_dialog_record_endrecord);
        tvEndRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chronometer.stop();
                dismiss();
                // The listener runs after dismiss and receives the clicked view. It must be set
                // through setOnStartTimeDialogClick before the button is pressed.
                dialogClick.setEndRecord(v);
            }
        });
    }

    /**
     * Callback for the end-record button.
     */
    public interface OnStartTimeDialogClick{
        void setEndRecord(View v);
    }

}

/*
 * Shows a dialog with one text field prefilled with a location sticker's text. On confirm it
 * writes the edited text back to the sticker; cancel leaves the sticker unchanged.
 */
package com.fenvibex.shanrensport.utils.photo;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.sticker.LocationTextSticker;

/**
 * Edits the text of a location sticker on the share photo.
 */
public class EditFragment extends DialogFragment {

    private LocationTextSticker mSticker;

    public static void show(FragmentManager manager, LocationTextSticker sticker) {
        EditFragment fragment = new EditFragment();
        // The sticker is kept only in this field, not in the fragment's arguments, so a fragment
        // recreated by the system has none. In that case the null checks below show an empty
        // field, and confirm does nothing.
        fragment.mSticker = sticker;
        fragment.show(manager, "EditFragment");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        if (mSticker != null) {
            input.setText(mSticker.getText());
            // Puts the cursor after the existing text.
            input.setSelection(input.getText().length());
        }
        return new AlertDialog.Builder(requireContext())
                .setView(input)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_confirm, (dialog, which) -> {
                    if (mSticker != null) {
                        mSticker.setText(input.getText().toString());
                    }
                })
                .create();
    }
}

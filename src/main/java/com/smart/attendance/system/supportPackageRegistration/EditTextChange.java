/*
 * Watches the roll field; once it holds exactly seven characters, it hides the keyboard and asks
 * FetchStudentDetails to fill the name and subject from the server.
 */
package com.smart.attendance.system.supportPackageRegistration;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextChange {

    public static void setEditTextChangeListner(final EditText roll, final EditText name, final EditText subject, final Context context) {

        roll.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing name and subject until fetch is successful
                name.setText("");
                subject.setText("");

                // The clearing runs on every edit, so typing an eighth character leaves both
                // fields empty and sends no request, while deleting back to seven characters
                // fetches again.
                if (roll.getText().toString().length() == 7) {

                    hideKeyboard(context, roll);

                    FetchStudentDetails.getDetails(roll, name, subject, context);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private static void hideKeyboard(Context context, EditText roll) {
        // Uses the roll field's window token, so the keyboard is hidden for the window that holds
        // that field.
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(roll.getWindowToken(), 0);
    }


}

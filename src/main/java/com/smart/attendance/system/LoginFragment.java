/*
 * Shows a roll field and login button, hands a valid roll to DoLogin, and passes taps on the
 * register text to the hosting activity through RegisterClick. onAttach casts the host to
 * RegisterClick, so the register listener can use it once the view exists. When the stored status
 * is true, the stored roll is filled in and login starts as soon as the view is built, without a
 * press.
 */
package com.smart.attendance.system;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.attendance.system.supportPackageApplication.ErrorMessage;
import com.smart.attendance.system.supportPackageApplication.UserDetails;
import com.smart.attendance.system.supportPackageLogin.DoLogin;

public class LoginFragment extends Fragment {

    private Button login;
    private EditText roll;
    private TextView registerTextView;
    /**
     * Set in onAttach, which runs before onCreateView, so it is already available when the
     * register listener fires.
     */
    private RegisterClick registerClick;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.login_fragment, container, false);
        login = view.findViewById(R.id.loginBtn);
        roll = view.findViewById(R.id.roll);
        registerTextView = view.findViewById(R.id.register_text);


        changeToRegisterFragment();
        // Runs inside onCreateView, so a stored login starts before the view is even returned.
        checkLoginStatus();

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the length is checked: exactly seven characters of any kind pass, while,
                // for example, an eight-character entry shows the error dialog.
                if (roll.getText().toString().length() == 7) {
                    DoLogin.login(roll.getText().toString(), getActivity(), getContext());
                } else
                    ErrorMessage.displayErrorDialog(getContext(),getText(R.string.validRoll)+"");
            }
        });

        return view;
    }

    private void changeToRegisterFragment() {

        registerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerClick.onRegisterClickListener();
            }
        });
    }

    private void checkLoginStatus() {

        UserDetails userDetails = new UserDetails(getContext());
        if (userDetails.getStatus()) {
            roll.setText(userDetails.getRoll());
            DoLogin.login(userDetails.getRoll(), getActivity(), getContext());
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement RegisterClick makes this cast throw ClassCastException as
        // soon as the fragment is attached.
        registerClick = (RegisterClick) context;
    }


    public interface RegisterClick {
        void onRegisterClickListener();
    }


}

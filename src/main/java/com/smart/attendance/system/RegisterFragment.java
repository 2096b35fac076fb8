/*
 * Collects roll, name and subject from a form and passes them to the registration helper along
 * with the device IMEI and the Firebase messaging token. A click reads the inputs and stops if the
 * IMEI lookup returns "-1". It then checks that no field is empty before calling
 * RegisterStudent.insertData.
 */
package com.smart.attendance.system;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.smart.attendance.system.supportPackageApplication.ErrorMessage;
import com.smart.attendance.system.supportPackageApplication.UniqueIdentifer;
import com.smart.attendance.system.supportPackageRegistration.EditTextChange;
import com.smart.attendance.system.supportPackageRegistration.RegisterStudent;

public class RegisterFragment extends Fragment {


    private Button register;
    private EditText  roll ,name ,subject;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.register_fragment, container, false);

        register = rootView.findViewById(R.id.registerBtn);
        roll = rootView.findViewById(R.id.roll);
        name = rootView.findViewById(R.id.name);
        subject = rootView.findViewById(R.id.subject);

        // Hands all three fields and the context to EditTextChange, which attaches its change
        // listeners.
        EditTextChange.setEditTextChangeListner(roll,name,subject,getContext());

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonClick();
            }
        });

        return rootView;
    }

    private void buttonClick() {
        String rollNumber = roll.getText().toString();
        String IMEI = UniqueIdentifer.getIMEI(getActivity(),getContext());
        String stringSubject = subject.getText().toString();

        // On "-1" nothing is sent, and no dialog is shown here.
        if(!IMEI.equals("-1")) {
            // getToken returns null until Firebase has created a token, and that value is passed
            // on as it is.
            String deviceToken = FirebaseInstanceId.getInstance().getToken();
            register(rollNumber, IMEI,stringSubject,deviceToken);
        }

    }

    private void register(String rollNumber, String IMEI, String subject,String deviceToken) {

        // The roll and subject were read before this check, and checkFields reads the same fields
        // again.
        if(checkFields()) {
            RegisterStudent.insertData(rollNumber, IMEI, subject,deviceToken, getContext(), getActivity());
        }
    }

    /**
     * Fields are checked in the order roll, name, subject, and only the first empty one gets a
     * dialog. Only an exactly empty string fails, so a field of spaces passes.
     */
    private boolean checkFields() {
        if(roll.getText().toString().equals("")){
            ErrorMessage.displayErrorDialog(getContext(),""+getContext().getText(R.string.enterRoll));
            return false;
        }
        if(name.getText().toString().equals("")){
            ErrorMessage.displayErrorDialog(getContext(),""+getContext().getText(R.string.validRoll));
            return false;
        }
        if(subject.getText().toString().equals("")){
            ErrorMessage.displayErrorDialog(getContext(),""+getContext().getText(R.string.validRoll));
            return false;
        }
        return true;
    }
}

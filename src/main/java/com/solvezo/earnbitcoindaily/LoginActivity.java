/*
 * Signs a user up: the Gmail address entered becomes a database user key, which is saved in the
 * SaveUserName preferences and used to create the user's UserDetails entry. Without a referral
 * code the user goes straight to HomeActivity; with one, the same click is passed on to
 * ReferCodeClickListener, which was given the form's views. The refer amount is requested once,
 * when the screen is created.
 */
package com.solvezo.earnbitcoindaily;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.earn.screens.ReferAmountListener;
import app.earn.screens.ReferCodeClickListener;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class LoginActivity extends AppCompatActivity {
    public EditText gmailInput, referIdText;
    public Button submitButton;
    public ProgressBar progressBar;
    public LinearLayout emailAndRefer, successMasasge;
    public ReferCodeClickListener referCodeClickListener;
    public String referAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        gmailInput = findViewById(R.id.gmailInput);
        referIdText = findViewById(R.id.referIdText);
        submitButton = findViewById(R.id.submitButton);
        progressBar = findViewById(R.id.progressBar);
        emailAndRefer = findViewById(R.id.emailAndRefer);
        successMasasge = findViewById(R.id.successMasasge);

        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ReferAmountListener(this));
        referCodeClickListener = new ReferCodeClickListener(this, referIdText, progressBar, submitButton, successMasasge, emailAndRefer);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the address is trimmed; an empty one stops here with an error on the field,
                // before anything is saved.
                String gmail = gmailInput.getText().toString().trim();
                if (gmail.isEmpty()) {
                    gmailInput.setError("Please input your Gmail");
                    gmailInput.requestFocus();
                    return;
                }
                // database keys refuse '.', '#', '$', '[' and ']'
                String userName = gmail.split("@")[0].replaceAll("[.#$\\[\\]]", "");
                // MainActivity checks this key to skip sign-up on later launches, so it is stored
                // before leaving this screen.
                getSharedPreferences("SaveUserName", MODE_PRIVATE).edit().putString("UserName", userName).apply();

                DatabaseReference userDetails = FirebaseDatabase.getInstance().getReference("UserDetails").child(userName);
                userDetails.child("GmailId").setValue(gmail);
                // The user's refer code is the user key itself.
                userDetails.child("ReferCode").setValue(userName);

                // An empty referral field finishes sign-up here; any other text is handled by the
                // referral listener, which receives the same clicked view.
                if (referIdText.getText().toString().isEmpty()) {
                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                    finish();
                } else {
                    referCodeClickListener.onClick(v);
                }
            }
        });
    }
}

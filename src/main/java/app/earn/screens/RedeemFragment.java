package app.earn.screens;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertController;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import c.e.b.h.s.r0;

import com.google.android.material.snackbar.Snackbar;
import com.solvezo.earnbitcoindaily.R;

import java.util.Calendar;

public class RedeemFragment extends Fragment {

    public CardView paypal6700Card , paypal19000Card, paypal43000Card ,  paytm1000Card , paytm5000Card , paytm10000Card;
    public TextView homePointsText, mainPoints , usernameText , gmailText , rupeeTotal ,dollarTotal ;
    public String userName  ;

    public RedeemFragment(){

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_redeem, container, false);
        // paypal
        paypal6700Card = view.findViewById(R.id.paypal6700);
        paypal19000Card= view.findViewById(R.id.paypal19000);
        paypal43000Card= view.findViewById(R.id.paypal43000);

        // paytm
        paytm1000Card =view.findViewById(R.id.paytm1000);
        paytm5000Card= view.findViewById(R.id.paytm5000);
        paytm10000Card= view.findViewById(R.id.paytm10000);


        // show user info
        homePointsText = view.findViewById(R.id.HomePageMainPointId1);
        mainPoints = view.findViewById(R.id.WithdrawhPageMainPoint);
        usernameText =view.findViewById(R.id.usernameid1);
        gmailText =view.findViewById(R.id.gmailidtext1);
        rupeeTotal=view.findViewById(R.id.TotalRupee);
        dollarTotal=view.findViewById(R.id.TotalDollar);

        // cheak network
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if(netInfo != null) {
            if (netInfo.getType() != ConnectivityManager.TYPE_WIFI)

                netInfo.getType();
        }else {
            ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setTitle("No connection");
            progressDialog.setIcon(R.drawable.ic_baseline_signal_cellular_connected_no_internet_4_bar_24);
            progressDialog.setMessage("Please turn on your internet or wifi connection");
            progressDialog.show();
        }

        // read user info from locals
        SharedPreferences sharedPreferencesuser = getActivity().getSharedPreferences("SaveUserName", Context.MODE_PRIVATE);
        userName = sharedPreferencesuser.getString("UserName", "value not find");
        usernameText.setText(userName);

        // read db
        c.e.b.h.l database =  c.e.b.h.h.b().c();
        c.e.b.h.o UpdateListener = new  c.e.b.h.o() {
            @Override
            public void b(c.e.b.h.a_2 dataSnapshot) {
                // get other info
                String amount = dataSnapshot.a("UserDetails").a(userName).a("Amount").b().toString();
                String dolarpoints = dataSnapshot.a("UserDetails").a(userName).a("Dolar").b().toString();
                String rupee = dataSnapshot.a("UserDetails").a(userName).a("Rupee").b().toString();

                String email = dataSnapshot.a("UserDetails").a(userName).a("Gmail").b().toString();
                gmailText.setText(email);

                // show user info
                mainPoints.setText(amount);
                rupeeTotal.setText(rupee);
                dollarTotal.setText(dolarpoints);
            }
            @Override
            public void a(c.e.b.h.b_2 databaseError) {
            }
        };
        // register the listener for value changes
        database.a(new r0(database.a, UpdateListener, database.c()));

        paypal6700Card.setOnClickListener(new View.OnClickListener() {
           // paypal 6700 amount
            final String price = "6700";
            @Override
            public void onClick(View v) {

                int value1 = Integer.parseInt(mainPoints.getText().toString());
                if (value1 >= Integer.parseInt(price)){
                    // show paypal gmail
                    final EditText editText = new EditText(getContext());
                    editText.setHint("Enter Paypal email");

                    b.b.c.g.a_2 builder = new b.b.c.g.a_2(getContext());
                    AlertController.b_2 alertParams = builder.a;
                    alertParams.g = "$0.50 Paypal ";
                    alertParams.p = editText;

                    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (editText.getText().toString().equals("")){
                                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Faild!  Please fill payment method", Snackbar.LENGTH_LONG);
                                snackbar.k(Color.RED);
                                snackbar.l();
                            }
                            else{

                                checkNetwork(RedeemFragment.this);

                                final c.e.b.h.e database =  c.e.b.h.h.b().c();
                                database.b(new c.e.b.h.o() {

                                    @Override
                                    public void b(c.e.b.h.a_2 dataSnapshot) {

                                        // check withdraw or mot
                                        Object withdrawDate = dataSnapshot.a("WithdrawRequest").a("Withdraw").a(userName).a("Date").b();

                                        if (withdrawDate  == null){

                                            // today time get
                                            Calendar c = Calendar.getInstance();
                                            int dateget1 = c.get(Calendar.DAY_OF_MONTH);
                                            int monthget1 = c.get(Calendar.MONTH);
                                            int yearget1 = c.get(Calendar.YEAR);

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Paypal Gmail").g(editText.getText().toString());

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Amount").g("Paypal 0.50$");

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Date").g(dateget1+"|"+monthget1+"|"+yearget1);

                                            // deduct amount
                                            String amount = dataSnapshot.a("UserDetails").a(userName).a("Amount").b().toString();

                                            database.d("UserDetails").d(userName).d("Amount").g(Integer.parseInt(amount) - Integer.parseInt(price));

                                            // data added
                                            showSuccessDialog(RedeemFragment.this);

                                        }

                                        else{

                                            b.b.c.g.a_2 builder = new b.b.c.g.a_2(getContext());
                                            AlertController.b_2 alertParams = builder.a;
                                            alertParams.e = "Failed!";
                                            alertParams.g = "The withdrawals you have made before will be completed first and then you will be able to withdraw again!";

                                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            };
                                            alertParams.h = "Ok";
                                            alertParams.i = okListener;
                                            builder.a().show();

                                        }

                                    }

                                    @Override
                                    public void a(@NonNull c.e.b.h.b_2 databaseError) {

                                    }

                                });
                            }

                        }
                    };
                    alertParams.h = "SURE";
                    alertParams.i = positiveListener;

                    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };
                    alertParams.j = "EDIT";
                    alertParams.k = negativeListener;

                    builder.a().show();
                }

                else{

                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Not enough balance", Snackbar.LENGTH_LONG);
                    snackbar.k(Color.RED);
                    snackbar.l();
                }

            }
        });

        paypal19000Card.setOnClickListener(new View.OnClickListener() {
            // paypal 19000 amount
            String price = "19000";

            @Override
            public void onClick(View v) {
                int value1 = Integer.parseInt(mainPoints.getText().toString());
                if (value1 >= Integer.parseInt(price)){
                    // show paypal gmail
                    final EditText editText = new EditText(getContext());
                    editText.setHint("Enter Paypal email");

                    b.b.c.g.a_2 builder = new b.b.c.g.a_2(getContext());
                    AlertController.b_2 alertParams = builder.a;
                    alertParams.g = "$2.00 Paypal ";
                    alertParams.p = editText;

                    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (editText.getText().toString().equals("")){
                                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Faild!  Please fill payment method", Snackbar.LENGTH_LONG);
                                snackbar.k(Color.RED);
                                snackbar.l();
                            }
                            else{

                                checkNetwork(RedeemFragment.this);

                                final c.e.b.h.e database =  c.e.b.h.h.b().c();
                                database.b(new c.e.b.h.o() {

                                    @Override
                                    public void b(c.e.b.h.a_2 dataSnapshot) {

                                        // check withdraw or mot
                                        Object withdrawDate = dataSnapshot.a("WithdrawRequest").a("Withdraw").a(userName).a("Date").b();

                                        if (withdrawDate  == null){

                                            // today time get
                                            Calendar c = Calendar.getInstance();
                                            int dateget1 = c.get(Calendar.DAY_OF_MONTH);
                                            int monthget1 = c.get(Calendar.MONTH);
                                            int yearget1 = c.get(Calendar.YEAR);

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Paypal Gmail").g(editText.getText().toString());

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Amount").g("Paypal 2.00$");

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Date").g(dateget1+"|"+monthget1+"|"+yearget1);

                                            // deduct amount
                                            String amount = dataSnapshot.a("UserDetails").a(userName).a("Amount").b().toString();

                                            database.d("UserDetails").d(userName).d("Amount").g(Integer.parseInt(amount) - Integer.parseInt(price));

                                            // data added
                                            showSuccessDialog(RedeemFragment.this);

                                        }

                                        else{

                                            b.b.c.g.a_2 builder = new b.b.c.g.a_2(getContext());
                                            AlertController.b_2 alertParams = builder.a;
                                            alertParams.e = "Failed!";
                                            alertParams.g = "The withdrawals you have made before will be completed first and then you will be able to withdraw again!";

                                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            };
                                            alertParams.h = "Ok";
                                            alertParams.i = okListener;
                                            builder.a().show();

                                        }

                                    }

                                    @Override
                                    public void a(@NonNull c.e.b.h.b_2 databaseError) {

                                    }

                                });
                            }

                        }
                    };
                    alertParams.h = "SURE";
                    alertParams.i = positiveListener;

                    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };

                    alertParams.j = "EDIT";
                    alertParams.k = negativeListener;

                    builder.a().show();

                }
                else{

                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Not enough balance", Snackbar.LENGTH_LONG);
                    snackbar.k(Color.RED);
                    snackbar.l();
                }
            }
        });

        paypal43000Card.setOnClickListener(new View.OnClickListener() {
            // paypal 43000 amount
            String price = "43000";

            @Override
            public void onClick(View v) {
                int value1 = Integer.parseInt(mainPoints.getText().toString());
                if (value1 >= Integer.parseInt(price)){
                    // show paypal gmail
                    final EditText editText = new EditText(getContext());
                    editText.setHint("Enter Paypal email");

                    b.b.c.g.a_2 builder = new b.b.c.g.a_2(getContext());
                    AlertController.b_2 alertParams = builder.a;
                    alertParams.g = "$5.00 Paypal ";
                    alertParams.p = editText;

                    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (editText.getText().toString().equals("")){
                                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Faild!  Please fill payment method", Snackbar.LENGTH_LONG);
                                snackbar.k(Color.RED);
                                snackbar.l();
                            }
                            else{

                                checkNetwork(RedeemFragment.this);

                                final c.e.b.h.e database =  c.e.b.h.h.b().c();
                                database.b(new c.e.b.h.o() {

                                    @Override
                                    public void b(c.e.b.h.a_2 dataSnapshot) {

                                        // check withdraw or mot
                                        Object withdrawDate = dataSnapshot.a("WithdrawRequest").a("Withdraw").a(userName).a("Date").b();

                                        if (withdrawDate  == null){

                                            // today time get
                                            Calendar c = Calendar.getInstance();
                                            int dateget1 = c.get(Calendar.DAY_OF_MONTH);
                                            int monthget1 = c.get(Calendar.MONTH);
                                            int yearget1 = c.get(Calendar.YEAR);

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Paypal Gmail").g(editText.getText().toString());

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Amount").g("Paypal 5.00$");

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Date").g(dateget1+"|"+monthget1+"|"+yearget1);

                                            // deduct amount
                                            String amount = dataSnapshot.a("UserDetails").a(userName).a("Amount").b().toString();

                                            database.d("UserDetails").d(userName).d("Amount").g(Integer.parseInt(amount) - Integer.parseInt(price));

                                            // data added
                                            showSuccessDialog(RedeemFragment.this);

                                        }

                                        else{

                                            b.b.c.g.a_2 builder = new b.b.c.g.a_2(getContext());
                                            AlertController.b_2 alertParams = builder.a;
                                            alertParams.e = "Failed!";
                                            alertParams.g = "The withdrawals you have made before will be completed first and then you will be able to withdraw again!";

                                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            };
                                            alertParams.h = "Ok";
                                            alertParams.i = okListener;
                                            builder.a().show();

                                        }

                                    }

                                    @Override
                                    public void a(@NonNull c.e.b.h.b_2 databaseError) {

                                    }

                                });
                            }

                        }
                    };
                    alertParams.h = "SURE";
                    alertParams.i = positiveListener;

                    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };

                    alertParams.j = "EDIT";
                    alertParams.k = negativeListener;

                    builder.a().show();

                }
                else{

                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Not enough balance", Snackbar.LENGTH_LONG);
                    snackbar.k(Color.RED);
                    snackbar.l();
                }
            }
        });

        paytm1000Card.setOnClickListener(new View.OnClickListener() {
            // paytm 1000 amount
            String price = "1000";

            @Override
            public void onClick(View v) {
                int value1 = Integer.parseInt(mainPoints.getText().toString());
                if (value1 >= Integer.parseInt(price)){
                    // ask for bitcoin id
                    final EditText editText = new EditText(getContext());
                    editText.setHint("Enter Bitcoin No");

                    b.b.c.g.a_2 builder = new b.b.c.g.a_2(getContext());
                    AlertController.b_2 alertParams = builder.a;
                    alertParams.g = "$ 0.1 Bitcoin ";
                    alertParams.p = editText;

                    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (editText.getText().toString().equals("")){
                                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Faild!  Please fill payment method", Snackbar.LENGTH_LONG);
                                snackbar.k(Color.RED);
                                snackbar.l();
                            }
                            else{

                                checkNetwork(RedeemFragment.this);

                                final c.e.b.h.e database =  c.e.b.h.h.b().c();
                                database.b(new c.e.b.h.o() {

                                    @Override
                                    public void b(c.e.b.h.a_2 dataSnapshot) {

                                        // check withdraw or mot
                                        Object withdrawDate = dataSnapshot.a("WithdrawRequest").a("Withdraw").a(userName).a("Date").b();

                                        if (withdrawDate  == null){

                                            // today time get
                                            Calendar c = Calendar.getInstance();
                                            int dateget1 = c.get(Calendar.DAY_OF_MONTH);
                                            int monthget1 = c.get(Calendar.MONTH);
                                            int yearget1 = c.get(Calendar.YEAR);

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Bitcoin Id").g(editText.getText().toString());

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Amount").g("$ 0.1 Bitcoin ");

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Date").g(dateget1+"|"+monthget1+"|"+yearget1);

                                            // deduct amount
                                            String amount = dataSnapshot.a("UserDetails").a(userName).a("Amount").b().toString();

                                            database.d("UserDetails").d(userName).d("Amount").g(Integer.parseInt(amount) - Integer.parseInt(price));

                                            // data added
                                            showSuccessDialog(RedeemFragment.this);

                                        }

                                        else{

                                            b.b.c.g.a_2 builder = new b.b.c.g.a_2(getContext());
                                            AlertController.b_2 alertParams = builder.a;
                                            alertParams.e = "Failed!";
                                            alertParams.g = "The withdrawals you have made before will be completed first and then you will be able to withdraw again!";

                                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            };
                                            alertParams.h = "Ok";
                                            alertParams.i = okListener;
                                            builder.a().show();

                                        }

                                    }

                                    @Override
                                    public void a(@NonNull c.e.b.h.b_2 databaseError) {

                                    }

                                });
                            }

                        }
                    };
                    alertParams.h = "SURE";
                    alertParams.i = positiveListener;

                    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };
                    alertParams.j = "EDIT";
                    alertParams.k = negativeListener;

                    builder.a().show();

                }
                else{

                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Not enough balance", Snackbar.LENGTH_LONG);
                    snackbar.k(Color.RED);
                    snackbar.l();
                }
            }
        });

        paytm5000Card.setOnClickListener(new View.OnClickListener() {
            // paytm 5000 amount
            String price = "5000";

            @Override
            public void onClick(View v) {
                int value1 = Integer.parseInt(mainPoints.getText().toString());
                if (value1 >= Integer.parseInt(price)){
                    // ask for bitcoin id
                    final EditText editText = new EditText(getContext());
                    editText.setHint("Enter Bitcoin no");

                    b.b.c.g.a_2 builder = new b.b.c.g.a_2(getContext());
                    AlertController.b_2 alertParams = builder.a;
                    alertParams.g = "$ 0.5 Bitcoin";
                    alertParams.p = editText;

                    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (editText.getText().toString().equals("")){
                                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Faild!  Please fill payment method", Snackbar.LENGTH_LONG);
                                snackbar.k(Color.RED);
                                snackbar.l();
                            }
                            else{

                                checkNetwork(RedeemFragment.this);

                                final c.e.b.h.e database =  c.e.b.h.h.b().c();
                                database.b(new c.e.b.h.o() {

                                    @Override
                                    public void b(c.e.b.h.a_2 dataSnapshot) {

                                        // check withdraw or mot
                                        Object withdrawDate = dataSnapshot.a("WithdrawRequest").a("Withdraw").a(userName).a("Date").b();

                                        if (withdrawDate  == null){

                                            // today time get
                                            Calendar c = Calendar.getInstance();
                                            int dateget1 = c.get(Calendar.DAY_OF_MONTH);
                                            int monthget1 = c.get(Calendar.MONTH);
                                            int yearget1 = c.get(Calendar.YEAR);

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Bitcoin id").g(editText.getText().toString());

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Amount").g("$ 0.5 Bitcoin");

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Date").g(dateget1+"|"+monthget1+"|"+yearget1);

                                            // deduct amount
                                            String amount = dataSnapshot.a("UserDetails").a(userName).a("Amount").b().toString();

                                            database.d("UserDetails").d(userName).d("Amount").g(Integer.parseInt(amount) - Integer.parseInt(price));

                                            // data added
                                            showSuccessDialog(RedeemFragment.this);

                                        }

                                        else{

                                            b.b.c.g.a_2 builder = new b.b.c.g.a_2(getContext());
                                            AlertController.b_2 alertParams = builder.a;
                                            alertParams.e = "Failed!";
                                            alertParams.g = "The withdrawals you have made before will be completed first and then you will be able to withdraw again!";

                                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            };
                                            alertParams.h = "Ok";
                                            alertParams.i = okListener;
                                            builder.a().show();

                                        }

                                    }

                                    @Override
                                    public void a(@NonNull c.e.b.h.b_2 databaseError) {

                                    }

                                });
                            }

                        }
                    };
                    alertParams.h = "SURE";
                    alertParams.i = positiveListener;

                    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };
                    alertParams.j = "EDIT";
                    alertParams.k = negativeListener;

                    builder.a().show();

                }
                else{

                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Not enough balance", Snackbar.LENGTH_LONG);
                    snackbar.k(Color.RED);
                    snackbar.l();
                }
            }
        });

        paytm10000Card.setOnClickListener(new View.OnClickListener() {
            // paytm 10000 amount
            String price = "10000";

            @Override
            public void onClick(View v) {
                int value1 = Integer.parseInt(mainPoints.getText().toString());
                if (value1 >= Integer.parseInt(price)){
                    // ask for bitcoin id

                    final EditText editText = new EditText(getContext());
                    editText.setHint("Enter Bitcoin no");

                    b.b.c.g.a_2 builder = new b.b.c.g.a_2(getContext());
                    AlertController.b_2 alertParams = builder.a;
                    alertParams.g = "$ 1.0 Bitcoin";
                    alertParams.p = editText;

                    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (editText.getText().toString().equals("")){
                                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Faild!  Please fill payment method", Snackbar.LENGTH_LONG);
                                snackbar.k(Color.RED);
                                snackbar.l();
                            }
                            else{

                                checkNetwork(RedeemFragment.this);

                                final c.e.b.h.e database =  c.e.b.h.h.b().c();
                                database.b(new c.e.b.h.o() {

                                    @Override
                                    public void b(c.e.b.h.a_2 dataSnapshot) {

                                        // check withdraw or mot
                                        Object withdrawDate = dataSnapshot.a("WithdrawRequest").a("Withdraw").a(userName).a("Date").b();

                                        if (withdrawDate  == null){

                                            // today time get
                                            Calendar c = Calendar.getInstance();
                                            int dateget1 = c.get(Calendar.DAY_OF_MONTH);
                                            int monthget1 = c.get(Calendar.MONTH);
                                            int yearget1 = c.get(Calendar.YEAR);

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Bitcoin Id").g(editText.getText().toString());

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Amount").g("$ 1.0 Bitcoin");

                                            database.d("WithdrawRequest").d("Withdraw").d(userName).d("Date").g(dateget1+"|"+monthget1+"|"+yearget1);

                                            // deduct amount
                                            String amount = dataSnapshot.a("UserDetails").a(userName).a("Amount").b().toString();

                                            database.d("UserDetails").d(userName).d("Amount").g(Integer.parseInt(amount) - Integer.parseInt(price));

                                            // data added
                                            showSuccessDialog(RedeemFragment.this);

                                        }

                                        else{

                                            b.b.c.g.a_2 builder = new b.b.c.g.a_2(getContext());
                                            AlertController.b_2 alertParams = builder.a;
                                            alertParams.e = "Failed!";
                                            alertParams.g = "The withdrawals you have made before will be completed first and then you will be able to withdraw again!";

                                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            };
                                            alertParams.h = "Ok";
                                            alertParams.i = okListener;
                                            builder.a().show();

                                        }

                                    }

                                    @Override
                                    public void a(@NonNull c.e.b.h.b_2 databaseError) {

                                    }

                                });
                            }

                        }
                    };
                    alertParams.h = "SURE";
                    alertParams.i = positiveListener;

                    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };
                    alertParams.j = "EDIT";
                    alertParams.k = negativeListener;

                    builder.a().show();
                }
                else{

                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Not enough balance", Snackbar.LENGTH_LONG);
                    snackbar.k(Color.RED);
                    snackbar.l();
                }
            }
    });


        return view;
    }

    // only a missing connection is reported to the user
    public static void checkNetwork(RedeemFragment fragment){

        ConnectivityManager cm =
                (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if(netInfo != null) {
            if (netInfo.getType() != ConnectivityManager.TYPE_WIFI)

                netInfo.getType();
        }else {
            ProgressDialog progressDialog = new ProgressDialog(fragment.getContext());
            progressDialog.setTitle("No connection");
            progressDialog.setIcon(R.drawable.ic_baseline_signal_cellular_connected_no_internet_4_bar_24);
            progressDialog.setMessage("Please turn on your internet or wifi connection");
            progressDialog.show();
        }
    }
    public static void showSuccessDialog(RedeemFragment fragment){

        b.b.c.g.a_2 builder = new b.b.c.g.a_2(fragment.getContext());
        AlertController.b_2 alertParams = builder.a;
        alertParams.e = "Withdraw Success";

        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        alertParams.h = "Ok";
        alertParams.i = okListener;
        builder.a().show();

    }


}

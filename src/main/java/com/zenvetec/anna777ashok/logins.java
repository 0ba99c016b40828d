/*
 * Signs a user in through a two-step flow against a Retrofit login endpoint: a phone number first,
 * then a one-time code. It then saves the returned session data in shared preferences and opens
 * the main screen. The send button calls login() both times. With the code field empty, a success
 * reveals the code card and relabels the button. With a code entered, a success saves the token
 * and account fields. A stored non-empty TOKEN makes onStart skip straight to the main screen. On
 * Android O and later, onCreate also fetches a messaging token into the token field, which the
 * login request carries, and asks the server for a contact number that wires the WhatsApp card.
 */
package com.zenvetec.anna777ashok;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.goodiebag.pinview.Pinview;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvetec.anna777ashok.api.RetrofitClient;
import com.zenvetec.anna777ashok.api.api;
import com.zenvetec.anna777ashok.model.LoginResponse;
import com.zenvetec.anna777ashok.model.Login_SendData;
import com.zenvetec.anna777ashok.model.RegistrationResponse;
import com.zenvetec.anna777ashok.model.TransferSendData;
import com.zenvetec.anna777ashok.storage.ShareprefManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class logins extends AppCompatActivity {

    EditText num_input, num_input2 , registerNumber , npassword , cpassword;
    Button send_otp;
    String verificationId;
    Pinview otp;
    int i = 0;
    TextView resend_btn, change_num;
    RelativeLayout progressBar , first;
    /**
     * Messaging token, filled in asynchronously by onCreate. It stays null below Android O, after
     * a failed fetch, or if login runs before the fetch completes, and login sends whatever it
     * holds at call time.
     */
    String token;
    CardView whatsapp , card_login1 , card_login2;

    /**
     * Skips the login screen when a TOKEN is already saved. The clear-task flags drop this
     * activity from the back stack, so pressing back from the main screen does not come back here.
     */
    @Override
    protected void onStart() {
        FirebaseApp.initializeApp(getApplicationContext());
        if (!TextUtils.isEmpty(ShareprefManager.getString("TOKEN", logins.this))) {
            Intent intent = new Intent(logins.this, ZENVETECMain_Screen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        super.onStart();
    }

    /**
     * Asks before finishing. The dialog cannot be cancelled by tapping outside it, and No only
     * closes it.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(logins.this).setMessage("Are You Sure You Want To Exit ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .setNegativeButton("No", null).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logins);
        FirebaseApp.initializeApp(getApplicationContext());
        num_input = findViewById(R.id.num_input);
        num_input2 = findViewById(R.id.num_input2);
        send_otp = findViewById(R.id.send_otp_btn);
        whatsapp = findViewById(R.id.whatsapp);
        first = findViewById(R.id.first);
        progressBar = findViewById(R.id.progress);
        registerNumber = findViewById(R.id.registernumber);
        // Hides the soft keyboard once the phone field holds exactly 10 characters, the length the
        // send handler requires.
        num_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (num_input.getText().toString().length() == 10) {
                    View view = getCurrentFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

        // Does the same for the code field at 4 characters, the length a non-empty code must have
        // to pass validation.
        num_input2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (num_input2.getText().toString().length() ==4 ) {
                    View view = getCurrentFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });


            // Only on Android O and later: subscribes to a topic, creates the notification channel
            // and fetches the instance token. Below O, token is never set.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                FirebaseMessaging.getInstance().subscribeToTopic("asa777");
                NotificationChannel mChannel = new NotificationChannel("baba", "baba", NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setDescription("baba");
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(mChannel);
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            // A failed fetch is only logged, so token keeps its previous value.
                            Log.d("device id is", task.getException().toString());
                        } else {
                            token = task.getResult().getToken();
                        }
                    }
                });
            }

            // Asks the server for a contact number, sending only the subdomain resource. The
            // WhatsApp card gets a click handler only when the reply's status is true; otherwise
            // tapping it does nothing.
            api apis = RetrofitClient.getRetrofit().create(api.class);
            Call<RegistrationResponse> call = apis.WHATSAPP(new TransferSendData("", "", getString(R.string.subdomain), "", ""));
            call.enqueue(new Callback<RegistrationResponse>() {
                @Override
                public void onResponse(Call<RegistrationResponse> call, final Response<RegistrationResponse> response) {
                    if (response.body().isStatus()) {
                        whatsapp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // The server's message is used as the phone number, and the
                                    // greeting text is URL-encoded so it fits in the query string.
                                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + response.body().getMessage() + "&text=" + URLEncoder.encode("Hii", "UTF-8"));
                                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    PackageManager pm = getPackageManager();
                                    // Targets the consumer WhatsApp package when it is installed;
                                    // otherwise the intent is aimed at the business package.
                                    if (isAppInstalled("com.whatsapp", pm)) {
                                        sendIntent.setPackage("com.whatsapp");
                                        startActivity(sendIntent);
                                    } else {
                                        sendIntent.setPackage("com.whatsapp.w4b");
                                        startActivity(sendIntent);
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                    Toast.makeText(logins.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
                }
            });

        // Checks run in this order: empty number, number not exactly 10 characters, then a code
        // that is non-empty but not 4 characters. An empty code passes and asks for a code. For
        // example, a 10-digit number with an empty code calls login with "", while a code of 123
        // is rejected.
        send_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (num_input.getText().toString().isEmpty()) {
                        Toast.makeText(logins.this, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (num_input.getText().toString().length() != 10) {
                        Toast.makeText(logins.this, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!num_input2.getText().toString().isEmpty()){
                        if (num_input2.getText().toString().length() != 4) {
                            Toast.makeText(logins.this, "Fill OTP Properly", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    login(num_input.getText().toString() , num_input2.getText().toString());
            }
        });

    }

    /**
     * Sends the number, code, subdomain resource and messaging token in one request. A success
     * means different things depending on whether otp was empty. With an empty code it means a
     * code was sent, so the number is locked and the code card shown. With a code it means the
     * login is complete and the session is saved. The progress overlay shows during the call and
     * is hidden in both callbacks.
     */
    private void login(final String username, final String otp) {
        api apis = RetrofitClient.getRetrofit().create(api.class);
        progressBar.setVisibility(View.VISIBLE);
        Call<LoginResponse> call = apis.LOGIN_RESPONSE(new Login_SendData(username, otp, getString(R.string.subdomain), token));
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.body().isStatus()) {
                    // First step. The number field is frozen so the code is verified against the
                    // same number it was requested for.
                    if (TextUtils.isEmpty(otp)) {
                        num_input.setEnabled(false);
                        num_input.setClickable(false);
                        CardView otpview = findViewById(R.id.otpview);
                        num_input2.setText("");
                        TextView resetnumber = findViewById(R.id.resetnumber);
                        resetnumber.setVisibility(View.VISIBLE);
                        // Undoes the first step. It unlocks and clears the number, hides the code
                        // card and this link, and restores the label, so the next tap requests a
                        // code again.
                        resetnumber.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                num_input.setEnabled(true);
                                num_input.setClickable(true);
                                num_input2.setText("");
                                otpview.setVisibility(View.GONE);
                                resetnumber.setVisibility(View.GONE);
                                num_input.setText("");
                                send_otp.setText("Send OTP");
                            }
                        });
                        otpview.setVisibility(View.VISIBLE);
                        send_otp.setText("Verify OTP & Login");
                    } else {
                        // Saves the session. TOKEN is the key onStart checks, and USERNAME is read
                        // from the locked number field, which still holds the number the code was
                        // sent to. The remaining keys copy account and payment fields from the
                        // reply.
                        ShareprefManager.setString("TOKEN", response.body().getToken(), logins.this);
                        ShareprefManager.setString("USERNAME", num_input.getText().toString(), logins.this);
                        ShareprefManager.setString("ACCOUNTSTATUS", response.body().getAccount(), logins.this);
                        ShareprefManager.setString("GPAY", response.body().getGpay(), logins.this);
                        ShareprefManager.setString("PHONEPE", response.body().getPhonepay(), logins.this);
                        ShareprefManager.setString("PAYTM", response.body().getPaytm(), logins.this);
                        ShareprefManager.setString("BANKNAME", response.body().getBankname(), logins.this);
                        ShareprefManager.setString("IFSC",response.body().getIfsc() , logins.this);
                        ShareprefManager.setString("ACCOUNT",response.body().getAccountno(),logins.this);
                        Intent intent = new Intent(logins.this, ZENVETECMain_Screen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    // The server's message is shown after either successful step, and on a failed
                    // status below.
                    Toast.makeText(logins.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(logins.this,response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Toast.makeText(logins.this, "Check Internet Connection ! Ask Your Administer", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }



    /**
     * Returns true when the package manager resolves the package and false when the lookup throws
     * NameNotFoundException. The activity flag only affects how much detail the lookup fetches.
     */
    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}

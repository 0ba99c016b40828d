/*
 * Handles phone-and-password sign-in, a two-step password reset and a support chat link, and skips
 * itself when a session is already saved. onStart reads "TOKEN" and "ACCOUNTSTATUS" from shared
 * preferences. login() writes those same keys after a successful reply, so the next start goes
 * straight on to the main screen or to snake. The reset flow keeps the number, code and password
 * fields across HandleForget's two steps: step "0" asks for a code and step "1" submits it with
 * the new password. While a reset card is open, the login inputs stay disabled until a close
 * button or a finished reset re-enables them.
 */
package com.zenvetec.anna777ashok;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.goodiebag.pinview.Pinview;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvetec.anna777ashok.api.RetrofitClient;
import com.zenvetec.anna777ashok.api.api;
import com.zenvetec.anna777ashok.model.Forget_Response;
import com.zenvetec.anna777ashok.model.Forget_SendData;
import com.zenvetec.anna777ashok.model.LoginResponse;
import com.zenvetec.anna777ashok.model.Login_SendData;
import com.zenvetec.anna777ashok.model.RegistrationResponse;
import com.zenvetec.anna777ashok.model.TransferSendData;
import com.zenvetec.anna777ashok.storage.ShareprefManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECLogin extends AppCompatActivity {
    TextInputEditText num_input,num_input2;
    EditText npassword,cpassword,registerNumber;
    ProgressBar progressBar;
    CardView card_login1,card_login2;
    CircleImageView whatsapp;
    RelativeLayout progress,first;
    Pinview otp;
    TextView change_num,resend_btn;
    /**
     * tokens is filled asynchronously by the device-token task in onCreate. If login is pressed
     * before that task completes, or after it fails, login() sends whatever tokens holds, which
     * starts as null.
     */
    String tokens,verificationId;
    int i=0;

    @Override
    protected void onStart() {
        // A saved token means an earlier login succeeded, so the form is skipped. An empty account
        // status is routed like an active one. The status is upper-cased with Locale.ROOT, so
        // "Active" becomes "ACTIVE" and opens the main screen, while "inactive" becomes "INACTIVE"
        // and opens snake.
        if(!TextUtils.isEmpty(ShareprefManager.getString("TOKEN",this))){
            if (!TextUtils.isEmpty(ShareprefManager.getString("ACCOUNTSTATUS",this))){
                if (ShareprefManager.getString("ACCOUNTSTATUS",this).toUpperCase(Locale.ROOT).equals("ACTIVE")){
                    Intent intent=new Intent(this,ZENVETECMain_Screen.class);
                    // NEW_TASK with CLEAR_TASK discards the whole current task, this login screen
                    // included, so pressing back on the next screen does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(this,snake.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }else{
                Intent intent=new Intent(this,ZENVETECMain_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

        }
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Back never exits without asking. The dialog cannot be dismissed by tapping outside it;
        // "Yes" finishes the activity and "No" has a null listener, so it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage("Are You Sure You Want To Exit ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZENVETECLogin.this.finish();
                    }
                })
                .setNegativeButton("No", null);
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

            progress=findViewById(R.id.progress);
            card_login2=findViewById(R.id.card_login);
            card_login1=findViewById(R.id.card_login1);
            num_input = findViewById(R.id.num_input);
            whatsapp=findViewById(R.id.whatsapp);
            num_input2 = findViewById(R.id.num_input2);
            CardView send_otp=findViewById(R.id.send_otp_btn);
            otp=findViewById(R.id.otp_num);
            first=findViewById(R.id.first);
            npassword=findViewById(R.id.npassword);
            cpassword=findViewById(R.id.cpassword);
            registerNumber=findViewById(R.id.registernumber);


                // These run on every create, including the subscription to a fixed topic and the
                // "EDUHUB" channel. Creating a channel with an existing id is accepted by the
                // platform and does not change that channel's importance.
                FirebaseMessaging.getInstance().subscribeToTopic("asa777");
                NotificationChannel channel = new NotificationChannel("EDUHUB", "EDUHUB", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("EDUHUB");
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);

            // Device token, sent along with the login request
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {
                    // On success, the token is kept in tokens for login() to send. On failure,
                    // only a debug log line is written and tokens keeps its earlier value.
                    if (task.isSuccessful()) {
                        tokens = task.getResult().getToken();
                    } else {
                        Log.d("device id is", task.getException().toString());
                    }
                }
            });

            send_otp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks stop at the first failure: an empty number, then a length other than
                    // exactly 10 characters, then an empty password. For example, "98765" is
                    // rejected as invalid. The length counts characters as typed, so a trailing
                    // space makes 11 and is rejected, even though login() trims the number later.
                    if(num_input.getText().toString().isEmpty()){
                        Toast.makeText(ZENVETECLogin.this, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                    }else if(num_input.getText().toString().length() != 10){
                        Toast.makeText(ZENVETECLogin.this, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                    }else if(num_input2.getText().toString().isEmpty()){
                        Toast.makeText(ZENVETECLogin.this, "Fill Password", Toast.LENGTH_SHORT).show();
                    }else{
                        login();

                    }
                }
            });

            TextView goRegister=findViewById(R.id.goregister);
            goRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is cleared before the switch, and the cleared task means this
                    // screen is not kept behind the next one.
                    num_input.setText("");
                    Intent intent=new Intent(ZENVETECLogin.this,ZENVETECMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });

            api apis= RetrofitClient.getRetrofit().create(api.class);
            // Fetches the support number. The WhatsApp view gets its click handler only when this
            // call returns a true status, and the forgot-password view's handler is then replaced
            // by one that asks on WhatsApp. Before that, and after a failure, tapping WhatsApp
            // does nothing and forgot-password opens the reset cards.
            Call<RegistrationResponse> call=apis.WHATSAPP(new TransferSendData("","",getString(R.string.subdomain),"",""));
            call.enqueue(new Callback<RegistrationResponse>() {
                @Override
                public void onResponse(Call<RegistrationResponse> call, retrofit2.Response<RegistrationResponse> response) {
                    // Both listeners read response.body() again when clicked, so they use the
                    // message from this reply as the phone number after the fixed "+91" prefix.
                    if (response.body().isStatus()){
                        whatsapp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The greeting is URL-encoded as UTF-8 for the text parameter.
                                    // Every Java platform must support UTF-8, so the catch block
                                    // is not expected to run.
                                    String url = "https://api.whatsapp.com/send?phone=" +"+91"+response.body().getMessage()+ "&text=" + URLEncoder.encode("Hello I want support", "UTF-8");
                                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                                    sendIntent.setData(Uri.parse(url));
                                    PackageManager pm=getPackageManager();
                                    // The intent is pinned to the "com.whatsapp" package when that
                                    // package is found; otherwise it is pinned to
                                    // "com.whatsapp.w4b" without a further check.
                                    if (isAppInstalled("com.whatsapp",pm))
                                    {
                                        sendIntent.setPackage("com.whatsapp");
                                        startActivity(sendIntent);
                                    }else
                                    {
                                        sendIntent.setPackage("com.whatsapp.w4b");
                                        startActivity(sendIntent);
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        TextView forget_button=findViewById(R.id.forget_button);
                        forget_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Same link as the support button, differing only in the
                                    // greeting text.
                                    String url = "https://api.whatsapp.com/send?phone=" +"+91"+response.body().getMessage()+ "&text=" + URLEncoder.encode("Hello Forget My Password", "UTF-8");
                                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                                    sendIntent.setData(Uri.parse(url));
                                    PackageManager pm=getPackageManager();
                                    if (isAppInstalled("com.whatsapp",pm))
                                    {
                                        sendIntent.setPackage("com.whatsapp");
                                        startActivity(sendIntent);
                                    }else
                                    {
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
                    // On failure, neither replacement listener is set, so the support button does
                    // nothing and forgot-password keeps opening the reset cards.
                    Toast.makeText(ZENVETECLogin.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
                }
            });
            TextView forget=findViewById(R.id.forget_button);
            // This listener is set during onCreate, before any enqueue callback can run, so a
            // later successful support reply can replace it.
            forget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the number card over the dimmed login form, whose inputs are locked
                    // until a card closes.
                    card_login1.setVisibility(View.VISIBLE);
                    first.setAlpha(0.5f);
                    num_input.setClickable(false);
                    num_input.setEnabled(false);
                    num_input2.setClickable(false);
                    num_input2.setEnabled(false);
                }
            });
            ImageView closeNumberCard=findViewById(R.id.cancell);
            closeNumberCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the number card undoes what the forgot-password handler set. It
                    // hides the card, clears the number, restores full opacity and re-enables both
                    // login inputs.
                    card_login1.setVisibility(View.GONE);
                    registerNumber.setText("");
                    first.setAlpha(1);
                    num_input.setClickable(true);
                    num_input.setEnabled(true);
                    num_input2.setClickable(true);
                    num_input2.setEnabled(true);
                }
            });

            Button sendNumber=findViewById(R.id.sendnumber);
            sendNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the length is checked. For example, "12345" (5 characters) shows a
                    // toast, while any 10 characters go on to HandleForget step "0".
                    if (registerNumber.getText().toString().length() != 10) {
                        Toast.makeText(ZENVETECLogin.this, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                    }else {
                        HandleForget("0");
                    }
                }
            });

        ImageView closeCodeCard=findViewById(R.id.cancel);
        closeCodeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Closing the code card also clears the number, code and both password fields, so a
              // later reset starts again from an empty number card.
              card_login2.setVisibility(View.GONE);
              registerNumber.setText("");
              npassword.setText("");
              otp.setValue("");
              cpassword.setText("");
              first.setAlpha(1);
              num_input.setClickable(true);
              num_input.setEnabled(true);
              num_input2.setClickable(true);
              num_input2.setEnabled(true);
            }
        });

        Button verfy_btn=findViewById(R.id.verfy_btn);
        verfy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first failure: the code, the new password, the confirmation,
                // then an exact match. For example, "abc1" against "abc2" is rejected before any
                // request is sent.
                if (otp.getPinLength() != 4){
                    Toast.makeText(ZENVETECLogin.this, "Fill Verification Code" , Toast.LENGTH_SHORT).show();
                }else if(npassword.getText().toString().isEmpty()){
                    Toast.makeText(ZENVETECLogin.this, "Fill New Password", Toast.LENGTH_SHORT).show();
                }else if(cpassword.getText().toString().isEmpty()){
                    Toast.makeText(ZENVETECLogin.this, "Fill Confirm Password", Toast.LENGTH_SHORT).show();
                }else if (!cpassword.getText().toString().equals(npassword.getText().toString())){
                    Toast.makeText(ZENVETECLogin.this, "New Password And Confirm Password Should be Same", Toast.LENGTH_SHORT).show();
                }else {
                    HandleForget("1");
                }
            }
        });

    }

    /**
     * Both steps use the same endpoint and differ only in which fields are filled. Step "0" sends
     * just the registered number. Any other value, here "1", also sends the new password and the
     * entered code, taking all three from the fields kept since step "0".
     */
    private void HandleForget(String step) {
            api apis = RetrofitClient.getRetrofit().create(api.class);
            Call<Forget_Response> call;
            if ("0".equals(step)){
                call = apis.FORGET_RESPONSE_CALL(new Forget_SendData("", registerNumber.getText().toString(), "", getString(R.string.subdomain)));
            }else{
                call = apis.FORGET_RESPONSE_CALL(new Forget_SendData(npassword.getText().toString(), registerNumber.getText().toString(), otp.getValue(), getString(R.string.subdomain)));
            }
            call.enqueue(new Callback<Forget_Response>() {
                @Override
                public void onResponse(Call<Forget_Response> call, Response<Forget_Response> response) {
                    // On a true status, step "0" swaps the number card for the code card and
                    // clears the code and password fields. Step "1" closes both cards and restores
                    // the login form, as the close buttons do. The server message is toasted in
                    // both cases; on a false status only the message is shown and the cards stay
                    // as they are.
                    if (response.body().isStatus()) {
                        if ("0".equals(step)) {
                            card_login1.setVisibility(View.GONE);
                            // The number is kept, because step two sends it again.
                            card_login2.setVisibility(View.VISIBLE);
                            otp.setValue("");
                            npassword.setText("");
                            cpassword.setText("");
                        } else {
                            card_login1.setVisibility(View.GONE);
                            card_login2.setVisibility(View.GONE);
                            otp.setValue("");
                            npassword.setText("");
                            cpassword.setText("");
                            registerNumber.setText("");
                            first.setAlpha(1);
                            num_input.setClickable(true);
                            num_input.setEnabled(true);
                            num_input2.setClickable(true);
                            num_input2.setEnabled(true);
                        }
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<Forget_Response> call, Throwable t) {
                    // A failed call shows the throwable's own message rather than a fixed text.
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();

                }
            });
        }

    /**
     * Shows the progress overlay, then sends the number, password, subdomain resource and device
     * token, and routes on the reply.
     */
    private void login() {
            progress.setVisibility(View.VISIBLE);
            api api=RetrofitClient.getRetrofit().create(api.class);
            // The number is trimmed before sending, but the password is sent exactly as typed,
            // spaces included.
            Call<LoginResponse> call = api.LOGIN_RESPONSE_CALL(new Login_SendData(num_input.getText().toString().trim(),num_input2.getText().toString(),getString(R.string.subdomain),tokens));
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, retrofit2.Response<LoginResponse> response) {
                    if (response.body().isStatus()) {
                        Toast.makeText(ZENVETECLogin.this, "Successfully Login !", Toast.LENGTH_SHORT).show();
                        // A success stores the session token, the username, the account status and
                        // the payment and bank details from the reply. These keys are what onStart
                        // and other screens read back later.
                        ShareprefManager.setString("TOKEN", response.body().getToken(), ZENVETECLogin.this);
                        // The username is stored as typed, untrimmed, while the request above sent
                        // the trimmed number.
                        ShareprefManager.setString("USERNAME", num_input.getText().toString(), ZENVETECLogin.this);
                        ShareprefManager.setString("ACCOUNTSTATUS", response.body().getAccount(), ZENVETECLogin.this);
                        ShareprefManager.setString("GPAY", response.body().getGpay(), ZENVETECLogin.this);
                        ShareprefManager.setString("PHONEPE", response.body().getPhonepay(), ZENVETECLogin.this);
                        ShareprefManager.setString("PAYTM", response.body().getPaytm(), ZENVETECLogin.this);
                        ShareprefManager.setString("BANK", response.body().getBank(), ZENVETECLogin.this);
                        ShareprefManager.setString("BANKNAME", response.body().getBankname(), ZENVETECLogin.this);
                        ShareprefManager.setString("BRANCH", response.body().getBranch(), ZENVETECLogin.this);
                        ShareprefManager.setString("IFSC", response.body().getIfsc(), ZENVETECLogin.this);
                        ShareprefManager.setString("ACCOUNT", response.body().getAccountno(), ZENVETECLogin.this);

                        // Routing follows the same rule as onStart: an empty or "ACTIVE" status,
                        // compared after upper-casing, opens the main screen, and any other status
                        // opens snake.
                        if (!TextUtils.isEmpty(response.body().getAccount())){
                            if (response.body().getAccount().toUpperCase(Locale.ROOT).equals("ACTIVE")){
                                Intent intent=new Intent(ZENVETECLogin.this,ZENVETECMain_Screen.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }else{
                                Intent intent=new Intent(ZENVETECLogin.this,snake.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        }else{
                            Intent intent=new Intent(ZENVETECLogin.this,ZENVETECMain_Screen.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                    } else {
                        Toast.makeText(ZENVETECLogin.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // The overlay is hidden after either kind of reply. On success this runs after
                    // startActivity, while the cleared task is replacing this screen.
                    progress.setVisibility(View.GONE);

                }



                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {


                    progress.setVisibility(View.GONE);
                    // A network failure hides the overlay and shows a fixed message instead of the
                    // throwable's text.
                    Toast.makeText(ZENVETECLogin.this, "Check Internet Connection ! Ask Your Administer", Toast.LENGTH_SHORT).show();
                }
            });
    }
    /**
     * Reports a package as installed when getPackageInfo returns. NameNotFoundException is caught
     * and turned into false, and any other exception propagates to the caller.
     */
    private boolean isAppInstalled(String packageName,PackageManager pm) {
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }
}

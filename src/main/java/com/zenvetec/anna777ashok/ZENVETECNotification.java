/*
 * Lists the user's notifications. It posts the history request with types "notification" and hands
 * the returned entries to NotificationsAdapter. The screen reuses the history layout with its
 * heading set to "Notifications". The progress bar is hidden once the call ends, however it ends,
 * and the back arrow returns to the main screen.
 */
package com.zenvetec.anna777ashok;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.anna777ashok.ZENVETECAdapter.NotificationsAdapter;
import com.zenvetec.anna777ashok.api.RetrofitClient;
import com.zenvetec.anna777ashok.api.api;
import com.zenvetec.anna777ashok.model.PaymentResponse;
import com.zenvetec.anna777ashok.model.PaymentSendData;
import com.zenvetec.anna777ashok.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's notifications, loaded like a history with types "notification".
 */
public class ZENVETECNotification extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        TextView name = findViewById(R.id.name);
        name.setText("Notifications");
        ProgressBar progressBar = findViewById(R.id.progress);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        api apis = RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getString("TOKEN", this);
        String username = ShareprefManager.getString("USERNAME", this);
        // Only the token, username, subdomain and the last field carry values; the rest go as
        // empty strings. The last value picks notifications out of the same payments endpoint the
        // histories use.
        Call<PaymentResponse> call = apis.PAYMENT_RESPONSE_CALL(new PaymentSendData(token, username, "", "", "", getString(R.string.subdomain), "", "notification"));
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // When status is false, no adapter is set and the list stays empty; the bar is
                // still hidden below.
                if (response.body().isStatus()) {
                    recyclerView.setAdapter(new NotificationsAdapter(ZENVETECNotification.this, response.body().getData()));
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECNotification.this, ZENVETECMain_Screen.class);
                // CLEAR_TOP finishes the activities above an existing main screen in the task,
                // this one included, instead of stacking a second hub; if no main screen is in the
                // task, a new one starts.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
}

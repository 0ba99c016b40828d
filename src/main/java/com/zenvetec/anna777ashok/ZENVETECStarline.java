/*
 * Shows the starline screen: four result rows read from preferences, buttons that open winning or
 * bid history, and a game list fetched from the dashboard service. onCreate wires the views and
 * listeners, then calls loadGames(). loadGames() posts the saved username and token and fills the
 * RecyclerView from the reply. After the reply or a failure it hides the progress overlay and
 * stops the swipe spinner.
 */
package com.zenvetec.anna777ashok;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetec.anna777ashok.ZENVETECAdapter.GReferal;
import com.zenvetec.anna777ashok.api.RetrofitClient;
import com.zenvetec.anna777ashok.api.api;
import com.zenvetec.anna777ashok.model.Basic_SendData;
import com.zenvetec.anna777ashok.model.DashboardResponse;
import com.zenvetec.anna777ashok.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Starline screen. Pull-to-refresh reloads only the game list through loadGames(); the four result
 * rows are read from preferences once, in onCreate.
 */
public class ZENVETECStarline extends BaseActivity {
    /**
     * Kept as a field so that both the refresh listener and the callbacks inside loadGames() can
     * stop the spinner.
     */
    SwipeRefreshLayout pullToRefresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline);
        pullToRefresh=findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is already showing when a swipe starts; loadGames() clears it in
                // every outcome, including failure.
                pullToRefresh.setRefreshing(true);
                loadGames();
            }
        });
        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent=new Intent(ZENVETECStarline.this,ZENVETECMain_Screen.class);
              // CLEAR_TOP: if the main screen is already in the stack, the activities above it,
              // this one included, are removed rather than a second copy being pushed.
              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              startActivity(intent);
            }
        });

//         FOR RESULTS OF STARLINE

        TextView put9=findViewById(R.id.put9);
        TextView put10=findViewById(R.id.put10);
        TextView put11=findViewById(R.id.put11);
        TextView put12=findViewById(R.id.put12);
        // Each row joins two stored strings with a dash; for example "star1" = "123" and "star11"
        // = "6" show as "123-6". The rows are filled only here, so they change only when the
        // screen is recreated.
        put9.setText(ShareprefManager.getString("star1",this)+"-"+ShareprefManager.getString("star11",this));
        put10.setText(ShareprefManager.getString("star2",this) +"-" +ShareprefManager.getString("star22",this));
        put11.setText(ShareprefManager.getString("star3",this) +"-" +ShareprefManager.getString("star33",this));
        put12.setText(ShareprefManager.getString("star4",this)+"-" +ShareprefManager.getString("star44",this));


        // FOR WIN AND BID
        TextView win=findViewById(R.id.win);
        TextView bid=findViewById(R.id.bid);
        win.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ZENVETECStarline.this,ZENVETECHistory.class);
                // The history screen gets a label, a kind key and "para" set to "1". The bid
                // handler below differs only in the first two values.
                intent.putExtra("type","Winning History");
                intent.putExtra("types","winning");
                intent.putExtra("para","1");
                startActivity(intent);
            }
        });

        bid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ZENVETECStarline.this,ZENVETECHistory.class);
                intent.putExtra("type","Bid History");
                intent.putExtra("types","bid");
                intent.putExtra("para","1");
                startActivity(intent);
            }
        });
        // The first load runs directly; the swipe spinner is not started for it.
        loadGames();

    }

    // loads the starline game list
    private void loadGames() {
        api apis= RetrofitClient.getRetrofit().create(api.class);
        // Token and username are read again on every load, so a refresh sends the current stored
        // values.
        String token =ShareprefManager.getString("TOKEN",this);
        String username=ShareprefManager.getString("USERNAME",this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A new layout manager is attached on every call, including each refresh.
        recyclerView.setLayoutManager(layoutManager);
        RelativeLayout progressBar=findViewById(R.id.progress);

        // The request carries username, token, the subdomain string resource and this screen's
        // name, in that order.
        Call<DashboardResponse> call=apis.Dashboard(new Basic_SendData(username,token,getString(R.string.subdomain),"ZENVETECStarline"));
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // Retrofit delivers this callback on the main thread, so views can be changed here
                // directly.
                if(response.body().isStatus())
                {

                    // A new adapter is built from the returned game list on each success and
                    // replaces the previous one.
                    GReferal adapter=new GReferal(getBaseContext() ,response.body().getGame(),"1");
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Tells the RecyclerView that adapter changes do not alter its own size, which
                    // skips some layout passes.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());

                    progressBar.setVisibility(View.GONE);

                }else {
                    progressBar.setVisibility(View.GONE);
                }

                // Runs after both branches, so the swipe spinner stops whether or not the status
                // is true.
                pullToRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // On a network failure the previous list, if any, stays on screen.
                pullToRefresh.setRefreshing(false);
            }
        });

    }

}

package com.zenvetec.anna777ashok;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenvetec.anna777ashok.ZENVETECAdapter.MessageRVAdapter;
import com.zenvetec.anna777ashok.model.MessageModel;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Support chat. The user picks a predefined query from the spinner; it is appended as a user
 * message and the bot's reply is appended when the request returns.
 */
public class ZENVETECSupport extends AppCompatActivity {
// creating variables for our views and arraylist.
private RecyclerView chatsRV;
private Spinner querySpinner;
private ImageButton sendMsgIB;
private ArrayList<MessageModel> messageModalArrayList;

        // on below line we are creating a constant
        // for our user keys which we are adding
        // to our text to check for the user.
private final String USER_KEY = "user";

        // on below line we are creating a
        // variable for our bot key.
private final String BOT_KEY = "Tellpals Bot";

        // on below line we are creating a variable for our message adapter.
private MessageRVAdapter messageRVAdapter;
    private boolean isDataload;

    private RequestQueue mRequestQueue;

    @Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        // on below line we are initializing
        // our variables and array list.
        chatsRV = findViewById(R.id.idRVChats);
        querySpinner = findViewById(R.id.idEdtMessage);

        // The query list comes from the "questions" string set in "ZENVETECLogin". The default
        // passed is null, so this screen expects that set to have been stored.
        SharedPreferences prf = getSharedPreferences("ZENVETECLogin", MODE_PRIVATE);
        Set<String> list = prf.getStringSet("questions",null);

        // Initializing an ArrayList from current SharedPreferences Set

        // Initialize ArrayAdapter for Spinner
        ArrayList<String> arrayList = new ArrayList<>(list.size() + 1);
        // hint entry goes first
        arrayList.add("Select Query");
        // The hint sits at index 0; the selection listener and setSelection(0) both depend on that
        // position. The other entries follow the set's iteration order, not the order they were
        // saved in.
        arrayList.addAll(list);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_item, arrayList);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_deisgn);
       querySpinner.setAdapter(spinnerArrayAdapter);

        mRequestQueue = Volley.newRequestQueue(ZENVETECSupport.this);
        mRequestQueue.getCache().clear();

        // creating a new array list and initializing our message adapter class.
        messageModalArrayList = new ArrayList<>();

        Log.d("list is",arrayList.toString());
        querySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner also reports its initial selection, and setSelection(0) reports the
                // hint again; this check ignores both.
                if(!parent.getSelectedItem().toString().equals("Select Query"))
                {
                    sendMessage(parent.getSelectedItem().toString());
                    // Going back to the hint lets the same query be picked again. A Spinner does
                    // not report reselecting the item already shown.
                    querySpinner.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // on below line we are initializing our adapter class and passing our array list to it.
        messageRVAdapter = new MessageRVAdapter(messageModalArrayList, ZENVETECSupport.this);

        // on below line we are creating a variable for our linear layout manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ZENVETECSupport.this, RecyclerView.VERTICAL, false);

        // on below line we are setting layout manager and adapter to our recycler view.
        linearLayoutManager.setStackFromEnd(true);
        // With stack-from-end, the newest messages stay anchored at the bottom of the list.
        chatsRV.setLayoutManager(linearLayoutManager);
        chatsRV.setAdapter(messageRVAdapter);

}

    private void sendMessage(String userMsg) {
        TextView textView=findViewById(R.id.query);
        // The query prompt is hidden from the first message onward.
        textView.setVisibility(View.GONE);

        // on below line we have passed our user message to our array list ,
        // with string user and message type.
        messageModalArrayList.add(new MessageModel(userMsg, USER_KEY));

        // on below line we are notifying adapter that data has been updated.
        messageRVAdapter.notifyDataSetChanged();
        // on below line we are setting layout manager as linear layout manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ZENVETECSupport.this, RecyclerView.VERTICAL, false);

        // on below line we are setting layout manager and adapter to our recycler view.
        linearLayoutManager.setStackFromEnd(true);
        chatsRV.setLayoutManager(linearLayoutManager);

// url of the chat bot request


            String url = "http://api.brainshop.ai/get?bid=YOUR_BID&key=YOUR_API_KEY&uid=[uid]&msg="+Uri.encode(userMsg);
            // Every message goes through the screen's one request queue; the user text is
            // URI-encoded above so spaces and "&" cannot break the query string.

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    //You got RESPONSE message in the form of JsonObject

                    try {
                        //check if bot response has cnt response or not
                         String botResponse=response.getString("cnt");
                        // The reply is read from the "cnt" field. If that field is missing, a
                        // JSONException is thrown and "No response" is shown instead.
                        messageModalArrayList.add(new MessageModel(botResponse, BOT_KEY));

                        // on below line we are setting layout manager as linear layout manager.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ZENVETECSupport.this, RecyclerView.VERTICAL, false);

                        // on below line we are setting layout manager and adapter to our recycler view.
                        linearLayoutManager.setStackFromEnd(true);
                        chatsRV.setLayoutManager(linearLayoutManager);
                        messageRVAdapter.notifyDataSetChanged();

                    } catch (JSONException e) {

                        e.printStackTrace();
                        messageModalArrayList.add(new MessageModel("No response", BOT_KEY));
                        messageRVAdapter.notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Every Volley error, including an HTTP error status, is shown to the user as
                    // "No Internet Connection".
                    messageModalArrayList.add(new MessageModel( "No Internet Connection", BOT_KEY));
                    messageRVAdapter.notifyDataSetChanged();
                    Log.d("abc",String.valueOf(error.getMessage()));
                }
            });

// on below line we are adding the request to the queue.

            mRequestQueue.add(jsonObjectRequest);
    }


}

/*
 * Turns the chat's message list into rows: getItemViewType sorts each message by sender into USER
 * or BOT, onCreateViewHolder inflates the layout for that type and tells the holder which text
 * view to use, and onBindViewHolder writes the message text into it. The list is kept by reference
 * and read at every bind, so whatever adds to it must also notify the adapter.
 */
package com.zenvetec.anna777ashok.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.anna777ashok.R;
import com.zenvetec.anna777ashok.model.MessageModel;

import java.util.ArrayList;

/**
 * Adapter for the support chat: the user's messages on one side, the bot's on the other.
 */
public class MessageRVAdapter extends RecyclerView.Adapter<MessageRVAdapter.MessageViewHolder> {
    /**
     * RecyclerView hands the value from getItemViewType back to onCreateViewHolder as viewType, so
     * these two codes must stay distinct.
     */
    private static final int USER = 0;
    private static final int BOT = 1;

    private ArrayList<MessageModel> messageModalArrayList;
    private Context mCtx;

    public MessageRVAdapter(ArrayList<MessageModel> messageModalArrayList, Context mCtx) {
        this.messageModalArrayList = messageModalArrayList;
        this.mCtx = mCtx;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView reuses holders only for rows of the same view type, so a user row never
        // gets a bot layout.
        int layout = viewType == USER ? R.layout.user_msg : R.layout.bot_msg;
        View view = LayoutInflater.from(mCtx).inflate(layout, parent, false);
        // The two layouts name their text view differently, so the holder is given the id to look
        // up rather than using a fixed one.
        return new MessageViewHolder(view, viewType == USER ? R.id.idTVUser : R.id.idTVBot);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        holder.TextMessage.setText(messageModalArrayList.get(position).getMessage());
    }

    @Override
    public int getItemViewType(int position) {
        // the screen sends the user's messages as "user"; any other sender is the bot
        return messageModalArrayList.get(position).getSender().equals("user") ? USER : BOT;
    }

    @Override
    public int getItemCount() {
        return messageModalArrayList.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView TextMessage;

        public MessageViewHolder(View itemView, int textId) {
            super(itemView);
            TextMessage = itemView.findViewById(textId);
        }
    }
}

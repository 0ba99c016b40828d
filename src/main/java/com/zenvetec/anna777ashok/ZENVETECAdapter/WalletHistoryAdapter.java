/*
 * Lists wallet transactions from PaymentResponseData in R.layout.wallet_data. Each row shows the
 * remark, the date and time joined by " , ", and a signed, coloured amount chosen by the
 * transaction type. Binding is the only logic, and set_list swaps the list and redraws. Each
 * position is its own view type, so a holder is reused only for the position it was created for.
 */
package com.zenvetec.anna777ashok.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.anna777ashok.R;
import com.zenvetec.anna777ashok.api.api;
import com.zenvetec.anna777ashok.model.PaymentResponseData;

import java.util.List;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.UserViewHolder> {

    private Context mCtx;
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;
    private api api;

    public WalletHistoryAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }


    /**
     * Replaces the list reference and redraws every row, because notifyDataSetChanged carries no
     * position detail.
     */
    public void set_list(List<PaymentResponseData> userList){
        this.userList = userList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onViewClick(int position,String id,int title);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView attach the view, while the parent still supplies
        // the layout params.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.wallet_data, parent, false);
        return new UserViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder holder, int position) {
        final PaymentResponseData data = userList.get(position);
        holder.TextRemark.setText(data.getRemark());
        // A date D and a time T show as "D , T"; a null part prints as the text null.
        holder.TextDate.setText(data.getDate()+" , "+data.getTime());
        // A null or empty type leaves the amount view with the text and colour it had from
        // inflation or its last bind, since nothing sets them here.
        if (!TextUtils.isEmpty(data.getType()))
        {
            // Only the exact string "received" gets "+ " and green, so a 50 received shows as "+
            // 50". Every other non-empty type gets "- " and the layout's red.
            if (data.getType().equals("received")){
                holder.TextAmount.setText("+ "+data.getAmount());
                holder.TextAmount.setTextColor(Color.parseColor("#349738"));
            }else{
                holder.TextAmount.setText("- "+data.getAmount());
                holder.TextAmount.setTextColor(Color.parseColor("#C62828"));
            }


        }


    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows move or the list is replaced.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position makes RecyclerView inflate a fresh holder for each new
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Finds the remark, date and amount views once, when the holder is created, so binds only set
     * text and colour.
     */
    class UserViewHolder extends RecyclerView.ViewHolder{

        TextView TextRemark,TextDate,TextAmount;

        public UserViewHolder(View itemView,final OnItemClickListener listner){
            super(itemView);

            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            TextAmount = itemView.findViewById(R.id.amount);
        }

    }
}

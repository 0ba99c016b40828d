/*
 * Shows PaymentResponseData items as notification rows in R.layout.notification_data, each with
 * its remark and its date. The remark is parsed as HTML, so markup in it becomes styled text,
 * while the date is shown as given; rows have no click handling, and set_list replaces the list
 * and redraws.
 */
package com.zenvetec.anna777ashok.ZENVETECAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.anna777ashok.R;
import com.zenvetec.anna777ashok.model.PaymentResponseData;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.UserViewHolder> {

    private Context mCtx;
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;

    /**
     * The list is kept by reference, and set_list later swaps it for a new one.
     */
    public NotificationsAdapter(Context mCtx, List<PaymentResponseData> games) {
        this.mCtx = mCtx;
        this.userList = games;
    }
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
    public NotificationsAdapter.UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.notification_data, parent, false);
        return new NotificationsAdapter.UserViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final NotificationsAdapter.UserViewHolder holder, int position) {
        final PaymentResponseData data = userList.get(position);
        // Html.fromHtml turns tags such as <b> into spans and entities such as &amp; into their
        // characters; plain text passes through unchanged.
        holder.TextRemark.setText(Html.fromHtml(data.getRemark()));
        // The date string is shown as stored, with no parsing or formatting.
        holder.TextDate.setText(data.getDate());

    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Looks up both text views once, when the holder is created, so binds only set text.
     */
    class UserViewHolder extends RecyclerView.ViewHolder{

        TextView TextRemark,TextDate;

        public UserViewHolder(View itemView,final OnItemClickListener listner){
            super(itemView);

            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
        }

    }
}

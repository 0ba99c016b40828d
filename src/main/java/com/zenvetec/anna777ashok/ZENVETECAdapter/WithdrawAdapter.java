package com.zenvetec.anna777ashok.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.anna777ashok.R;
import com.zenvetec.anna777ashok.model.PaymentResponseData;

import java.util.List;

/**
 * Adapter for the user's withdrawals: remark, date and time, and the amount taken out.
 */
public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.UserViewHolder> {

    private Context mCtx;
    private List<PaymentResponseData> userList;

    public WithdrawAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.wallet_data, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder holder, int position) {
        final PaymentResponseData data = userList.get(position);
        holder.TextRemark.setText(data.getRemark());
        holder.TextDate.setText(data.getDate()+" , "+data.getTime());
        holder.TextAmount.setText("- "+data.getAmount());
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder{

        TextView TextRemark,TextDate,TextAmount;

        public UserViewHolder(View itemView){
            super(itemView);

            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            TextAmount = itemView.findViewById(R.id.amount);
        }

    }
}

package com.zenvetec.anna777ashok.ZENVETECAdapter;

import android.content.Context;

import com.zenvetec.anna777ashok.model.PaymentResponseData;

import java.util.List;

/**
 * Adapter for the user's withdrawals: wallet history rows, each "withdraw" entry shown as "- amount".
 */
public class WithdrawAdapter extends WalletHistoryAdapter {
    public WithdrawAdapter(Context mCtx, List<PaymentResponseData> userList) {
        super(mCtx, userList);
    }
}

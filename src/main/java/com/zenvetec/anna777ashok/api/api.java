package com.zenvetec.anna777ashok.api;

import com.zenvetec.anna777ashok.model.Basic_SendData;
import com.zenvetec.anna777ashok.model.DashboardResponse;
import com.zenvetec.anna777ashok.model.Forget_Response;
import com.zenvetec.anna777ashok.model.Forget_SendData;
import com.zenvetec.anna777ashok.model.GameResultResponse;
import com.zenvetec.anna777ashok.model.GameResultSendData;
import com.zenvetec.anna777ashok.model.LoginResponse;
import com.zenvetec.anna777ashok.model.Login_SendData;
import com.zenvetec.anna777ashok.model.MembershipSendData;
import com.zenvetec.anna777ashok.model.PaymentResponse;
import com.zenvetec.anna777ashok.model.PaymentSendData;
import com.zenvetec.anna777ashok.model.RegistrationResponse;
import com.zenvetec.anna777ashok.model.TransferSendData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface api {
    // password login
    @POST("login")
    Call<LoginResponse> LOGIN_RESPONSE_CALL(@Body Login_SendData data);

    // OTP login: an empty otp asks for a code, a filled one logs in
    @POST("otplogin")
    Call<LoginResponse> LOGIN_RESPONSE(@Body Login_SendData data);

    // the support number, in the message
    @POST("whatsapp")
    Call<RegistrationResponse> WHATSAPP(@Body TransferSendData data);

    // password reset: an empty otp asks for a code, a filled one sets the new password
    @POST("forget")
    Call<Forget_Response> FORGET_RESPONSE_CALL(@Body Forget_SendData data);

    // histories and notifications, chosen by types
    @POST("payments")
    Call<PaymentResponse> PAYMENT_RESPONSE_CALL(@Body PaymentSendData data);

    @POST("dashboard")
    Call<DashboardResponse> Dashboard(@Body Basic_SendData data);

    // withdrawals, with type "withdraw"
    @POST("membership")
    Call<RegistrationResponse> SubscribeMembership(@Body MembershipSendData data);

    // bids
    @POST("games")
    Call<GameResultResponse> GAMES(@Body GameResultSendData data);
}

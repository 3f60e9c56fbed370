/*
 * Declares a Retrofit GET call whose JSON body is parsed into an OperationHomeCampaign, which
 * carries both the campaign content and the share configs.
 */
package com.velsazo.mixv.operation.netservice;

import com.velsazo.mixv.operation.vo.OperationHomeCampaign;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 运营类 网络接口
 * Operation Network Service
 */
public interface OperationNetService {

    @GET("/GetPushes")
    Call<OperationHomeCampaign> getOperation();
}

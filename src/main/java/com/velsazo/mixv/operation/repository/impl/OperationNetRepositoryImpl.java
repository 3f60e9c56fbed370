/*
 * Fetches the home campaign over the network with Retrofit and hands it out as LiveData. The
 * service proxy is created once in the constructor. Each getHomeCampaignOperation call enqueues a
 * fresh asynchronous request and returns a new LiveData, which gets its single value when the
 * callback fires. A failure is logged and published as null, so observers must handle null.
 */
package com.velsazo.mixv.operation.repository.impl;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.velsazo.mixv.operation.netservice.OperationNetService;
import com.velsazo.mixv.operation.repository.OperationNetRepository;
import com.velsazo.mixv.operation.vo.OperationHomeCampaign;

import dagger.Lazy;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * 运营配置仓库 实现 网络资源
 */

public final class OperationNetRepositoryImpl implements OperationNetRepository {

    private OperationNetService operationNetService;

    @Inject
    public OperationNetRepositoryImpl(Lazy<Retrofit> retrofitLazy) {
        // Calling get() on the Lazy here resolves Retrofit during construction, so the laziness
        // does not defer it beyond building this repository.
        operationNetService = retrofitLazy.get().create(OperationNetService.class);
    }

    @Override
    public LiveData<OperationHomeCampaign> getHomeCampaignOperation() {
        MutableLiveData<OperationHomeCampaign> liveData = new MutableLiveData<>();
        operationNetService.getOperation().enqueue(new Callback<OperationHomeCampaign>() {
            @Override
            public void onResponse(Call<OperationHomeCampaign> call,
                                   Response<OperationHomeCampaign> response) {
                // Retrofit's body() is null for a non-2xx response, so an HTTP error reaches
                // observers as null, just as a failure does. setValue must run on the main thread,
                // which holds only while this Retrofit instance delivers callbacks there.
                liveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<OperationHomeCampaign> call,
                                  Throwable t) {
                Timber.e(t);
                liveData.setValue(null);
            }
        });
        return liveData;
    }
}

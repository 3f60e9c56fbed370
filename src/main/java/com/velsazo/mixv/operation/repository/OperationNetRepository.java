/*
 * Exposes the home campaign payload fetched from the network as LiveData, so callers observe the
 * result instead of waiting for it.
 */
package com.velsazo.mixv.operation.repository;

import android.arch.lifecycle.LiveData;

import com.velsazo.mixv.operation.vo.OperationHomeCampaign;

/**
 * 运营配置仓库 网络资源
 * Operation Config Repository
 */

public interface OperationNetRepository {

    LiveData<OperationHomeCampaign> getHomeCampaignOperation();

}

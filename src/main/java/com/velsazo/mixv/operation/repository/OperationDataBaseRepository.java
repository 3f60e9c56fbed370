/*
 * Defines local storage for share config entities. The save and clear operations return nothing,
 * while both reads return LiveData that callers observe for results.
 */
package com.velsazo.mixv.operation.repository;

import android.arch.lifecycle.LiveData;

import com.velsazo.mixv.operation.vo.ShareConfigEntity;

import java.util.List;

/**
 * 运营配置仓库 数据库
 * Operation Config Repository
 */

public interface OperationDataBaseRepository {
    void saveShareConfigs(List<ShareConfigEntity> shareConfigs);

    LiveData<ShareConfigEntity> getShareConfigByEffectId(String effectId);

    LiveData<List<ShareConfigEntity>> getShareConfigs();

    void clearShareConfigs();

}

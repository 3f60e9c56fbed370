/*
 * Backs the storage interface with OperationDao. The save and clear operations are queued on the
 * app executor's disk IO executor, while the reads return the DAO's LiveData as is. A caller that
 * saves and then reads at once may observe data from before the write, until the queued task runs.
 */
package com.velsazo.mixv.operation.repository.impl;

import android.arch.lifecycle.LiveData;

import com.velsazo.mixv.common.executor.impl.AppTaskExecutorImpl;
import com.velsazo.mixv.operation.dao.OperationDao;
import com.velsazo.mixv.operation.repository.OperationDataBaseRepository;
import com.velsazo.mixv.operation.vo.ShareConfigEntity;

import java.util.List;

import javax.inject.Inject;

/**
 * 运营配置仓库 实现 数据库
 */

public class OperationDataBaseRepositoryImpl implements OperationDataBaseRepository {

    private final AppTaskExecutorImpl mAppTaskExecutor;
    private final OperationDao operationDao;

    @Inject
    public OperationDataBaseRepositoryImpl(OperationDao operationDao,
                                           AppTaskExecutorImpl appTaskExecutor) {
        mAppTaskExecutor = appTaskExecutor;
        this.operationDao = operationDao;
    }

    @Override
    public void saveShareConfigs(List<ShareConfigEntity> shareConfigs) {
        // The list is captured by the lambda and written later, so this method returns before any
        // row is stored.
        mAppTaskExecutor.diskIO().execute(() -> operationDao.saveShareConfigs(shareConfigs));
    }

    @Override
    public LiveData<ShareConfigEntity> getShareConfigByEffectId(String effectId) {
        // This read is not routed through the executor; the DAO's LiveData supplies the value once
        // it is observed.
        return operationDao.getShareConfigsByEffectId(effectId);
    }

    @Override
    public LiveData<List<ShareConfigEntity>> getShareConfigs() {
        return operationDao.getShareConfigs();
    }


    @Override
    public void clearShareConfigs() {
        // This is queued like the save, so a read issued right after this call can still see the
        // old rows.
        mAppTaskExecutor.diskIO().execute(operationDao::clearShareConfigs);
    }
}

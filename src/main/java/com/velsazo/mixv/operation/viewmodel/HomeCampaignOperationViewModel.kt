/*
 * Serves home campaign data from the network repository and per-effect share configs from the
 * database repository to the UI as LiveData. A campaign object can be handed to saveShareConfigs,
 * which turns its share entries into ShareConfigEntity rows for the database repository.
 */
package com.velsazo.mixv.operation.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.velsazo.mixv.operation.repository.OperationDataBaseRepository
import com.velsazo.mixv.operation.repository.OperationNetRepository
import com.velsazo.mixv.operation.vo.OperationHomeCampaign
import com.velsazo.mixv.operation.vo.ShareConfigEntity

import javax.inject.Inject

class HomeCampaignOperationViewModel @Inject constructor(
    private val mOperationNetRepository: OperationNetRepository,
    private val mOperationDataBaseRepository: OperationDataBaseRepository
) : ViewModel() {

    fun getHomeCampaignOperation(): LiveData<OperationHomeCampaign> {
        return mOperationNetRepository.getHomeCampaignOperation()
    }

    fun getShareConfig(effectId: String): LiveData<ShareConfigEntity?> {
        return mOperationDataBaseRepository.getShareConfigByEffectId(effectId)
    }

    fun getShareConfigs(): LiveData<List<ShareConfigEntity>> {
        return mOperationDataBaseRepository.getShareConfigs()
    }

    fun saveShareConfigs(operationHomeCampaign: OperationHomeCampaign) {
        // The clear runs before the null-or-empty check, so a campaign without share entries still
        // triggers the clear and then saves nothing.
        mOperationDataBaseRepository.clearShareConfigs()
        val shareConfigList = arrayListOf<ShareConfigEntity>()
        if (operationHomeCampaign?.shareConfig != null && operationHomeCampaign?.shareConfig!!.isNotEmpty()) {
            operationHomeCampaign.shareConfig?.forEach { operationShareConfig ->
                run {
                    shareConfigList.add(
                        ShareConfigEntity().apply {
                            // Null fields become empty strings and only the text of each platform
                            // entry is kept; an entry with effectId "x" and no weibo gives a row
                            // of x, the meipai text and "".
                            effectId = operationShareConfig.effectId ?: ""
                            meipai = operationShareConfig.meipai?.text ?: ""
                            weibo = operationShareConfig.weibo?.text ?: ""
                        }
                    )
                }
            }
            mOperationDataBaseRepository.saveShareConfigs(shareConfigList)
        }
    }

}

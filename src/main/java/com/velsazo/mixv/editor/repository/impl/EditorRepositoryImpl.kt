/*
 * Keeps two one-shot flags in a private SharedPreferences file and renders text into an image file
 * off the main thread. The invite check combines its flag with the weekly use count from
 * CommonDataRepository. The crash-prize check combines its flag with a fixed time cutoff. After
 * invited() or crashPrize() sets a flag, the matching check returns false from then on.
 * getBitmapByText returns a LiveData at once and fills it later from the disk I/O executor.
 */
package com.velsazo.mixv.editor.repository.impl

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.graphics.Typeface
import com.velsazo.mixv.base.utils.BitmapUtils
import com.velsazo.mixv.common.executor.AppTaskExecutor
import com.velsazo.mixv.data.repository.CommonDataRepository
import com.velsazo.mixv.editor.repository.EditorRepository
import com.renvozo.library.editor.texteffect.tools.TextEffectUtils
import java.io.File
import javax.inject.Inject

class EditorRepositoryImpl @Inject constructor(
        private val context: Context,
        private val commonDataRepository: CommonDataRepository,
        private val appTaskExecutor: AppTaskExecutor
) : EditorRepository {
    private var bitmapFile: MutableLiveData<File>? = null
    /**
     * Returns true only when the user counts as VIP and the invited flag is unset; for example, 12
     * uses this week and no flag gives true, while 9 uses gives false whatever the flag.
     */
    override fun isNeedInvite(): Boolean {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE)
        val invited = sharedPreferences.getBoolean(KEY_INVITED, false)
        val needInvite = isVIP(commonDataRepository.getUseTimesThisWeek()) && !invited
        return needInvite
    }

    override fun invited() {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE)
        // SharedPreferences.apply() writes asynchronously, so the flag is visible to later reads
        // at once but may reach disk later.
        sharedPreferences.edit()
                .apply {
                    putBoolean(KEY_INVITED, true)
                    apply()
                }
    }

    /**
     * 通过文本得到bitmap
     */
    override fun getBitmapByText(
        text: String,
        fontSize: Int,
        textColor: Int,
        bgColor: Int,
        typeface: Typeface?,
        tFile: File
    ): MutableLiveData<File>? {
        val result = MutableLiveData<File>()
        // The returned LiveData is also kept in bitmapFile, and each call replaces the one kept
        // before.
        bitmapFile = result
        // Rendering and writing run on the disk I/O executor, so the returned LiveData has no
        // value until postValue runs there.
        appTaskExecutor.executeOnDiskIo {

            // 通过TextEffectUtils生成Bitmap对象
            val bitmap = TextEffectUtils.generateBitmapByText(
                    text,
                    fontSize,
                    textColor,
                    bgColor,
                    typeface
            )

            val file = BitmapUtils.bitmapToFile(bitmap, tFile)
            result.postValue(file)
        }
        return result
    }

    override fun crashPrize() {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE)
        sharedPreferences.edit()
                .apply {
                    putBoolean(KEY_CRASH_PRIZE, true)
                    apply()
                }
    }

    /**
     * True only while the clock is before the cutoff in beforeTime() and crashPrize() has not yet
     * been called.
     */
    override fun isNeedCrashPrize(): Boolean {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE)
        val crashPrize = sharedPreferences.getBoolean(KEY_CRASH_PRIZE, false)
        val needCrashPrize = beforeTime() && !crashPrize
        return needCrashPrize
    }

    private fun beforeTime(): Boolean {
        // Compares wall-clock epoch milliseconds against a fixed constant, so changing the device
        // clock changes the result.
        return System.currentTimeMillis() < 1525327200000
    }

    /**
     * The threshold is inclusive: 10 uses qualifies, 9 does not.
     */
    private fun isVIP(useTimesPerWeek: Int): Boolean {
        return useTimesPerWeek >= 10
    }

    companion object {
        /**
         * Both flags live in this preferences file; renaming it or a key makes flags set earlier
         * read as false.
         */
        const val SHARED_PREFERENCES_NAME = "user_use_times"
        const val KEY_INVITED = "invited"
        const val KEY_CRASH_PRIZE = "crashPrize"
    }

}

/*
 * Shows a row of effect icons in a RecyclerView, highlights the selected one and reports
 * selections to listeners. The row is bound from the list given to setData, which also picks one
 * of two modes (0 or 1) and restores that mode's remembered index into selectIndex. A row tap, or
 * selectEffectsById, goes through effectSelect. Tapping a new row moves selectIndex and asks
 * effectsSelectListener to accept it. Tapping the already selected row, when it has states, steps
 * to the next state with a rotate-and-shrink animation.
 */
package com.velsazo.mixv.effects.widget.effectselectview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.velsazo.mixv.base.widget.CircleImageView
import com.velsazo.mixv.effects.R
import com.velsazo.mixv.effects.entities.EffectsEntity

import timber.log.Timber

class EffectsSelectAdapter : RecyclerView.Adapter<EffectsSelectAdapter.EffectsViewHolder>() {
    /**
     * Set only by setData to 0 or 1; decides whether effectSelect stores the new selection in
     * arIndex (1) or normalIndex (0).
     */
    var mCurrentPorition = 0 /*默认是普通效果*/
    /**
     * Position drawn as selected by onBindViewHolder and compared with the tapped index in
     * effectSelect.
     */
    var selectIndex = 0
    private var mEffectsList: ArrayList<EffectsEntity>? = null

    var effectsClickListener: EffectsClickListener? = null

    var effectsSelectListener: EffectsSelectListener? = null

    /**
     * Remembered selection for mode 1; normalIndex is the same for mode 0.
     */
    var arIndex = 0
    var normalIndex = 0
    /**
     * Set by setData and cleared at the end of every effectSelect call, so the first tap after new
     * data takes the selecting branch instead of cycling states.
     */
    var arTypeIsturn = false

    override fun getItemCount() = mEffectsList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_effects_list, parent, false)
        return EffectsViewHolder(view)
    }

    override fun onBindViewHolder(holder: EffectsViewHolder, position: Int) {
        val effectsEntity = mEffectsList?.get(position)
        effectsEntity?.let {
            // An entry with an empty id shows the fixed no-effect icon; otherwise a nonzero
            // iconResId wins over loading iconPath through Glide.
            if (TextUtils.isEmpty(it.id)) {
                holder.civEffectIco.setImageResource(R.drawable.ic_no_effects)
            } else {
                if (it.iconResId == 0) {
                    Glide.with(holder.itemView).load(it.iconPath).into(holder.civEffectIco)
                } else {
                    holder.civEffectIco.setImageResource(it.iconResId)
                }
            }
            if (position == selectIndex) {
                holder.civEffectSelectMask.visibility = VISIBLE
                holder.tvEffectName.paint.isFakeBoldText = true
                holder.tvEffectName.setTextColor(Color.WHITE)

                // Status 2 shows the selection badge; any other status on the selected row shows
                // the progress bar instead.
                if (it.status == 2) {
                    holder.civEffectSelect.visibility = VISIBLE
                    holder.pbProgressBar.visibility = GONE
                    holder.civEffectSelect.visibility = VISIBLE
                    if (it.isNeedStatus) {
                        holder.civEffectSelect.setImageResource(R.drawable.ic_select_effects_rotation)
                        // The badge is turned to the angle that STATUS_ROTAIONS holds for the
                        // current statusTarget, defaulting to index 0 when there is no status
                        // entity.
                        holder.civEffectSelect.rotation = EffectsEntity.STATUS_ROTAIONS[it.effectsStatusEntity?.statusTarget
                            ?: 0].toFloat()
                    } else if (it.isNeedPercent) {
                        holder.civEffectSelect.rotation = 0f
                        holder.civEffectSelect.setImageResource(R.drawable.ic_select_effects_seek)
                    } else {
                        holder.civEffectSelect.rotation = 0f
                        holder.civEffectSelect.setImageResource(R.drawable.ic_select_effects_normal)
                    }
                } else {
                    holder.civEffectSelect.visibility = GONE
                    holder.pbProgressBar.visibility = VISIBLE

                }

            } else {
                // Unselected rows hide the mask, badge and progress bar and use the regular text
                // color, so recycled holders never keep selected styling.
                holder.tvEffectName.paint.isFakeBoldText = false
                holder.civEffectSelectMask.visibility = GONE
                holder.civEffectSelect.visibility = GONE
                holder.pbProgressBar.visibility = GONE
                holder.tvEffectName.setTextColor(
                    ResourcesCompat.getColor(holder.context.resources, R.color.color_e7e6e6,
                        holder.context.theme
                    )
                )
            }
            holder.tvEffectName.setText(it.nameRes)
            val entity = it
            // The listener captures the position and entity from this bind; the click listener
            // runs first, then the selection logic.
            holder.itemView.setOnClickListener {
                effectsClickListener?.onClick(position, entity)
                effectSelect(position, entity, holder.civEffectSelect)
            }
        }
    }

    fun setData(effectsList: ArrayList<EffectsEntity>, currentposition: Int) {
        mEffectsList = effectsList
        if (mEffectsList == null && mEffectsList!!.size == 0) {
            return
        }
        arTypeIsturn = true
        // Restoring one mode's index resets the other mode's remembered index if it is nonzero.
        // For example with arIndex 3 and normalIndex 0, setData(list, 1) keeps arIndex and selects
        // 3, while setData(list, 0) sets normalIndex to 0 and selects 0.
        when (currentposition) {
            0 -> {
                mCurrentPorition = 0
                if (arIndex != 0) {
                    normalIndex = 0
                }
                selectIndex = normalIndex
            }
            else -> {
                mCurrentPorition = 1
                if (normalIndex != 0) {
                    arIndex = 0
                }
                selectIndex = arIndex
            }
        }
    }

    /**
     *  横竖屏切换后，如果有特效选中，需要重新调用初始化方法
     */
    fun onScreenRotation() {
        // Re-sends the current selection only when it is in range and its ar entry has both
        // material paths non-empty.
        if (selectIndex >= 0 && mEffectsList != null && selectIndex < mEffectsList!!.size) {
            val entity = mEffectsList!![selectIndex]
            if (!TextUtils.isEmpty(entity.ar?.materialPath) && !TextUtils.isEmpty(entity.ar?.horizontalMaterialPath)) {
                effectsSelectListener?.onEffectsSelect(selectIndex, entity)
            }
        }
    }

    /**
     * 选择特效
     */
    fun selectEffectsById(effectsId: String): Boolean {
        this.mEffectsList?.run {
            // Returns false when no entry has the id; otherwise the first matching entry is
            // selected with no view to animate.
            val index = this.indexOf(find { it.id == effectsId } ?: return false)
            if (index in 0 until this.size) {
                effectSelect(index, this[index], null)
                return true
            } else {
                return false
            }
        } ?: return false
    }

    private fun effectSelect(index: Int, effects: EffectsEntity?, civImageView: View?) {
        effects?.let {
            // Tapping the already selected row only cycles states, and only when the entry needs
            // states and statusArray is non-empty; otherwise nothing happens.
            if (selectIndex == index && !arTypeIsturn) {
                if (it.isNeedStatus && (it.effectsStatusEntity?.statusArray?.size ?: 0) != 0) {
                    val status = it.effectsStatusEntity?.statusTarget ?: 0
                    val statusSize = it.effectsStatusEntity?.statusArray?.size ?: 0
                    // If the current target is not in statusArray, indexOf gives -1 and the step
                    // below lands on entry 0.
                    var i = it.effectsStatusEntity?.statusArray?.indexOf(status) ?: 0
                    // This wraps to the next entry in statusArray, which is non-empty here.
                    i = (i + 1) % statusSize
                    val target = it.effectsStatusEntity?.statusArray?.get(i)
                    it.effectsStatusEntity!!.statusTarget = target!!
                    // The end angle is raised by 360 when it is below the start so the badge
                    // always turns forward; for example s 270 and t 0 give t 360, a 90-degree
                    // turn.
                    var s = (EffectsEntity.STATUS_ROTAIONS[status] % 360)
                    var t = (EffectsEntity.STATUS_ROTAIONS[target])
                    if (t < s)
                        t += 360
                    Timber.d("rotation$s $t $status $target")
                    val frontAnim = ObjectAnimator.ofFloat(
                        civImageView, "rotation",
                        s.toFloat(), t.toFloat()
                    )

                    var scaleX = ObjectAnimator.ofFloat(civImageView, "scaleX", 1.0f, 0.7f, 1.0f)
                    var scaleY = ObjectAnimator.ofFloat(civImageView, "scaleY", 1.0f, 0.7f, 1.0f)

                    val animSet = AnimatorSet()
                    animSet.playTogether(frontAnim, scaleX, scaleY)
                    animSet.duration = 250
                    animSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        // The listener hears about the new state only after the 250 ms animation
                        // finishes, and its return value is ignored here.
                        override fun onAnimationEnd(animation: Animator?) {
                            effectsSelectListener?.onEffectsSelect(selectIndex, it)
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {

                        }

                    })
                    animSet.start()

                }
            } else {
                val lastselect = selectIndex
                // Selecting a new row always resets its state to the first entry of statusArray
                // and clears the badge rotation.
                selectIndex = index
                if (it.isNeedStatus && (it.effectsStatusEntity?.statusArray
                        ?: null) != null && it.effectsStatusEntity!!.statusArray!!.size != 0
                ) {
                    it.effectsStatusEntity!!.statusTarget = it.effectsStatusEntity!!.statusArray!![0]
                }
                civImageView?.rotation = 0f

                // A listener that returns false rolls selectIndex back; a missing listener leaves
                // the new selection in place, since null is not false.
                if (effectsSelectListener?.onEffectsSelect(selectIndex, it) == false) {
                    selectIndex = lastselect
                }
                // The index stored for the current mode is the one kept after a possible rollback.
                if (mCurrentPorition == 1) {
                    arIndex = selectIndex
                } else {
                    normalIndex = selectIndex
                }
            }
        }

        arTypeIsturn = false
    }

    interface EffectsSelectListener {
        /**
         * Returning false rejects a newly tapped selection; the value is not used after a state
         * change.
         */
        fun onEffectsSelect(index: Int, effectsEntity: EffectsEntity): Boolean
        fun onSystemLimit(message: String)
    }

    interface EffectsClickListener {
        fun onClick(index: Int, effects: EffectsEntity)
    }

    /**
     * Looks up every row view once at creation so binding only sets values.
     */
    class EffectsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context = itemView.context
        val civEffectIco = itemView.findViewById<CircleImageView>(R.id.civ_effects_ico)
        val civEffectSelect = itemView.findViewById<ImageView>(R.id.civ_effects_select)
        val civEffectSelectMask = itemView.findViewById<CircleImageView>(R.id.civ_effects_select_mask)
        val tvEffectName = itemView.findViewById<TextView>(R.id.tv_effects_name)
        val pbProgressBar = itemView.findViewById<ProgressBar>(R.id.pb_effects_progress_bar)
    }
}

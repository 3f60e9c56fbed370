/*
 * Drives an on-camera guide overlay for a staged hand-gesture effect with three levels. Effect
 * status strings arrive through onEffectStatusChange and are mapped to integer statuses. Those
 * statuses are posted to the view's queue, where changeStatue swaps step images, shows correction
 * or result panels and reports progress to DrStrangeViewModel. The view model's LiveData for
 * demonstration-read, current level, step, highest unlocked level and shared flag is observed in
 * init and fed back into the same paths, so setting step to 1 anywhere re-enters changeStatue. A
 * screen rotation plays a hide-then-show animation, and only when it ends are the panels re-laid
 * out and rotated.
 */
package com.velsazo.mixv.effects.guideview.drstrange

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.velsazo.mixv.base.extension.dip2px
import com.velsazo.mixv.base.glide.GlideApp
import com.velsazo.mixv.common.compat.ToastCompat
import com.velsazo.mixv.effects.R
import com.velsazo.mixv.effects.fragment.CameraEffectGuideDialogFragment
import com.velsazo.mixv.effects.guideview.EffectsGuideViewHolder
import timber.log.Timber

/**
 * Requires a context that is a FragmentActivity acting as LifecycleOwner: the view model is
 * resolved from it, arLevel dereferences that view model with !! during construction, and every
 * observer casts the context to LifecycleOwner.
 */
class DrStrangeGuideViewHolder(private val context: Context, viewModelFactory: ViewModelProvider.Factory) :
    EffectsGuideViewHolder(context) {

    companion object {

        /**
         * Applied by mViewAnimatorSet to each of its two child animators, so a rotation fade takes
         * 200 ms out plus 200 ms in.
         */
        private const val ALPHA_ANIMATOR_DURATION = 200L

        /**
         * The ratios here are fractions of the real screen size measured in setViewRotate:
         * portrait ratios multiply point.y and landscape ratios multiply point.x. For example,
         * 0.13 of a 1920 px height gives a 249 px top margin after toInt truncation.
         */
        private const val STEP_LAYOUT_MARGIN_TOP_RATIO_VERTICAL = 0.13f

        private const val STEP_TITLE_MARGIN_TOP_RATIO_HORIZONTAL = 0.045f

        private const val STEP_TITLE_MARGIN_TOP_RATIO_HORIZONTAL_90 = 0.16f

        private const val DEFAULT_STEP_HEIGHT = 0.45f

        private const val STEP_MSG_MARGIN_TOP_RATIO_VERTICAL = 0.023f

        private const val STEP_MSG_MARGIN_TOP_RATIO_HORIZONTAL = 0.029f

        private const val STEP_IMAGE_MARGIN_TOP_RATIO_VERTICAL = 0.017f

        private const val STEP_IMAGE_MARGIN_TOP_RATIO_HORIZONTAL = 0.008f

        private const val GUIDE_VIEW_HEIGHT_HORIZONTAL = 0.96f
        private const val GUIDE_VIEW_HEIGHT_VERTICAL = 0.585f
        private const val GUIDE_VIEW_MARGIN_TOP_HORIZONTAL = 0.02f
        private const val GUIDE_VIEW_MARGIN_TOP_VERTICAL = 0.133f

        private const val ALPHA_MIN = 0f
        private const val ALPHA_MAX = 1f

        /**
         * Fade-in and fade-out each last 300 ms around a hold of 1000 ms for a failure or 2000 ms
         * for a level success, so a success toast runs 2600 ms in total.
         */
        const val TAOST_FADE_IN_OUT_DURATION = 300L
        const val STATUES_FAILURE_DURATION = 1000L
        const val LEVEL_SUCCESS_DURATION = 2000L

    }

    /**
     * Resolved once on first access and stays null unless the context is a FragmentActivity; most
     * callers use !!, so they assume it resolved.
     */
    private val mViewModel: DrStrangeViewModel? by lazy {
        if (context is FragmentActivity) {
            ViewModelProviders.of(context, viewModelFactory)[DrStrangeViewModel::class.java]
        } else if (context is Fragment) {
            ViewModelProviders.of(context, viewModelFactory)[DrStrangeViewModel::class.java]
        } else {
            null
        }
    }

    /**
     * Last level seen from arLevel, kept so a later demonstration-read signal can re-apply it
     * through setLevel.
     */
    private var mLevel: Int? = null
    /**
     * Last stage value received. onEffectStatusChange compares every incoming value against it
     * whatever the key, but only the stage key updates it.
     */
    private var mEffectStatus: String? = null
    /**
     * Initialized eagerly, which forces mViewModel to resolve while the holder is being
     * constructed.
     */
    val arLevel: LiveData<Int> = mViewModel!!.arLevel

    /**
     * Shared fade animators, reused by every showToast call as the first and last parts of its
     * sequence.
     */
    private val mToastFadeIn: ValueAnimator by lazy {
        ValueAnimator.ofFloat(ALPHA_MIN, ALPHA_MAX).setDuration(TAOST_FADE_IN_OUT_DURATION).apply {
            addUpdateListener { animation ->
                setViewAlpha(animation.animatedValue as Float)
            }
        }
    }

    private val mToastFadeOut: ValueAnimator by lazy {
        ValueAnimator.ofFloat(ALPHA_MAX, ALPHA_MIN).setDuration(TAOST_FADE_IN_OUT_DURATION).apply {
            addUpdateListener { animation ->
                setViewAlpha(animation.animatedValue as Float)
            }
        }
    }

    /**
     * The three arrays are indexed by status minus one, so statuses 1 to 5 map to indexes 0 to 4,
     * and the arrays must stay the same length.
     */
    private val mStepTitleResArray by lazy {
        arrayOf(R.drawable.ic_dr_strange_step_title_1,
            R.drawable.ic_dr_strange_step_title_2,
            R.drawable.ic_dr_strange_step_title_3,
            R.drawable.ic_dr_strange_step_title_4,
            R.drawable.ic_dr_strange_step_title_5)
    }

    private val mStepMsgResArray by lazy {
        arrayOf(R.drawable.ic_dr_strange_step_msg_1,
            R.drawable.ic_dr_strange_step_msg_2,
            R.drawable.ic_dr_strange_step_msg_3,
            R.drawable.ic_dr_strange_step_msg_4,
            R.drawable.ic_dr_strange_step_msg_5)
    }

    private val mStepIcoResArray by lazy {
        arrayOf(R.drawable.dr_strange_step1,
            R.drawable.dr_strange_step2,
            R.drawable.dr_strange_step3,
            R.drawable.dr_strange_step4,
            R.drawable.dr_strange_step5)
    }

    /**
     * The views below are assigned in initViews. The LiveData observers in init touch them, so
     * initViews must have run before any observed value is delivered.
     */
    private lateinit var mVStep: View

    private lateinit var mIvStepTitle: ImageView

    private lateinit var mIvStepMsg: ImageView

    private lateinit var mIvStep: ImageView

    private lateinit var mVLevel: View

    private lateinit var mIvLevel1Select: ImageView
    private lateinit var mIvLevel2Select: ImageView
    private lateinit var mIvLevel3Select: ImageView

    private lateinit var mIvLevel1Lock: ImageView
    private lateinit var mIvLevel2Lock: ImageView
    private lateinit var mIvLevel3Lock: ImageView

    private lateinit var mIvCorrect: ImageView
    private lateinit var mTvCorrectMsg: TextView

    private lateinit var mRlLevel1: RelativeLayout
    private lateinit var mRlLevel2: RelativeLayout
    private lateinit var mRlLevel3: RelativeLayout

    private lateinit var mVCorrect: View

    /**
     * mIsShared gates level 3 in switchLevel, and mIsRecording chooses between a toast and a
     * silent reset in status 6. mIsReadDemonstration allows correction panels, and mIsShowingToast
     * blocks step and correction updates while a result toast plays.
     */
    private var mIsShared = false
    private var mIsRecording = false
    private var mIsReadDemonstration = false
    private var mIsShowingToast = false

    /**
     * Keeps the guide dialog to at most one showing per holder, even when status 0 is reached
     * repeatedly.
     */
    private var isShowGuideDialogFragment = false

    /**
     * Portrait height of the step panel, captured the first time a landscape layout overwrites it
     * and restored on return to portrait.
     */
    private var mStepDefaultHeight: Int? = null

    /**
     * mViewHiddenAnimator runs first, then mViewShowAnimator, and only after both have finished
     * does setViewRotate apply the new layout.
     */
    private val mViewAnimatorSet = AnimatorSet()

    private val mViewHiddenAnimator = ValueAnimator.ofFloat(1f, 0f)

    private val mViewShowAnimator = ValueAnimator.ofFloat(0f, 1f)

    init {
        // Reading the demonstration moves the step to 1, otherwise to 0, which can show the guide
        // dialog. When a level is already known it is re-applied, so the view model and the
        // overlay agree.
        mViewModel!!.isReadDemonstration.observe(context as LifecycleOwner, Observer {
            it?.let {
                mIsReadDemonstration = it
                mViewModel!!.step.value = if (it) 1 else 0
                mLevel?.let { level ->
                    if (it) {
                        mViewModel!!.setLevel(level)
                    }
                }
            }
        })

        // Exactly one selection marker is shown for levels 1 to 3; any other value leaves all
        // three hidden.
        arLevel.observe(context as LifecycleOwner, Observer {
            it?.let {
                mLevel = it
                mIvLevel1Select.visibility = View.GONE
                mIvLevel2Select.visibility = View.GONE
                mIvLevel3Select.visibility = View.GONE
                when (it) {
                    1 -> {
                        mIvLevel1Select.visibility = View.VISIBLE
                    }
                    2 -> {
                        mIvLevel2Select.visibility = View.VISIBLE
                    }
                    3 -> {
                        mIvLevel3Select.visibility = View.VISIBLE
                    }
                }
            }
        })

        // Every step value, including writes from switchLevel and the delayed reset in status 6,
        // is routed through changeStatue.
        mViewModel!!.step.observe(context as LifecycleOwner, Observer {
            it?.let {
                changeStatue(it)
            }
        })

        // Locks are only ever hidden: a max level of 3 hides the level 1 and level 2 locks, and
        // the level 3 lock disappears only above 3.
        mViewModel!!.maxLevel.observe(context as LifecycleOwner, Observer {
            it?.let {
                if (it > 1) {
                    mIvLevel1Lock.visibility = View.GONE
                }
                if (it > 2) {
                    mIvLevel2Lock.visibility = View.GONE
                }
                if (it > 3) {
                    mIvLevel3Lock.visibility = View.GONE
                }
            }
        })

        mViewModel!!.isShared.observe(context as LifecycleOwner, Observer {
            it?.let {
                mIsShared = it
            }
        })

        mViewShowAnimator.addUpdateListener { setViewAlpha(it.animatedValue as Float) }
        mViewHiddenAnimator.addUpdateListener { setViewAlpha(it.animatedValue as Float) }

        mViewAnimatorSet.duration = ALPHA_ANIMATOR_DURATION
        // play(...).after(...) runs the hide animator first, then the show animator.
        mViewAnimatorSet.play(mViewShowAnimator).after(mViewHiddenAnimator)
        mViewAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                setViewRotate()
            }

            override fun onAnimationStart(animation: Animator?) = Unit

            override fun onAnimationCancel(animation: Animator?) = Unit

            override fun onAnimationRepeat(animation: Animator?) = Unit
        })
    }

    /**
     * Reached from the end of mViewAnimatorSet. It skips all work when the rotation matches the
     * last applied one, so repeated rotation events cost only the fade.
     */
    private fun setViewRotate() {
        if (screenRotation == lastScreenRotation) return

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val point = Point()
        // Measures the full display size. On API 15–16 getRealSize is called reflectively, with
        // getSize as the fallback; below that, point stays at 0,0, which makes every ratio-based
        // margin zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(point)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                val method = Display::class.java.getMethod("getRealSize", Point::class.java)
                method.invoke(display, point)
            } catch (e: Exception) {
                display.getSize(point)
            }
        }
        val layoutParams = mVStep.layoutParams as RelativeLayout.LayoutParams
        val layoutParamsTitle = mIvStepTitle.layoutParams as LinearLayout.LayoutParams
        val layoutParamsMsg = mIvStepMsg.layoutParams as LinearLayout.LayoutParams
        val layoutParamsImage = mIvStep.layoutParams as LinearLayout.LayoutParams
        val layoutParamsCorrectMsg = mTvCorrectMsg.layoutParams as RelativeLayout.LayoutParams
        // 0 and 180 degrees use the portrait layout with the panels unrotated; any other value
        // rotates the panels and centers the step panel in its parent.
        if (screenRotation == 0f || screenRotation == 180f) {
            setViewsRotate(0f)
            // Restores the height saved on the first landscape pass; if no landscape pass has
            // happened yet, the height is left alone.
            mStepDefaultHeight?.let { layoutParams.height = it }
            layoutParams.topMargin = (point.y * STEP_LAYOUT_MARGIN_TOP_RATIO_VERTICAL).toInt()
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            layoutParamsTitle.topMargin = 0
            layoutParamsMsg.topMargin = (point.y * STEP_MSG_MARGIN_TOP_RATIO_VERTICAL).toInt()
            layoutParamsImage.topMargin = (point.y * STEP_IMAGE_MARGIN_TOP_RATIO_VERTICAL).toInt()
            layoutParamsCorrectMsg.topMargin = context.resources.getDimensionPixelOffset(R.dimen.effects_dr_strange_correct_msg_margin_top)
            layoutParamsCorrectMsg.rightMargin = 0
            layoutParamsCorrectMsg.removeRule(RelativeLayout.CENTER_VERTICAL)
            layoutParamsCorrectMsg.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            layoutParamsCorrectMsg.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        } else {
            setViewsRotate(screenRotation)
            layoutParams.leftMargin = 0
            layoutParams.topMargin = 0
            layoutParams.rightMargin = 0
            layoutParams.bottomMargin = 0
            // Saved only once, so later landscape passes don't overwrite the portrait height with
            // an already-replaced value.
            if (mStepDefaultHeight == null) mStepDefaultHeight = layoutParams.height
            // The rotated panel's height lies along the screen's width, so it is set to point.x.
            layoutParams.height = point.x
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            layoutParamsMsg.topMargin = (point.x * STEP_MSG_MARGIN_TOP_RATIO_HORIZONTAL).toInt()
            layoutParamsImage.topMargin = (point.x * STEP_IMAGE_MARGIN_TOP_RATIO_HORIZONTAL).toInt()
            layoutParamsCorrectMsg.topMargin = 0
            // A rotated view keeps its unrotated bounds, so this margin uses minus half of width
            // minus height, plus 32 dp. For example, a 300 px by 100 px message gives -100 px plus
            // 32 dp.
            layoutParamsCorrectMsg.rightMargin = (context.resources.getDimensionPixelOffset(R.dimen.effects_dr_strange_correct_msg_width) -
                    context.resources.getDimensionPixelOffset(R.dimen.effects_dr_strange_correct_msg_height)) / -2 + context.dip2px(32f)
            layoutParamsCorrectMsg.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            layoutParamsCorrectMsg.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            layoutParamsCorrectMsg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
            // 90 degrees uses a larger title offset: on a 1080 px wide screen, 0.16 gives 172 px,
            // against 48 px for 0.045 at other landscape angles.
            if (screenRotation == 90f) {
                layoutParamsTitle.topMargin = (point.x * STEP_TITLE_MARGIN_TOP_RATIO_HORIZONTAL_90).toInt()
            } else {
                layoutParamsTitle.topMargin = (point.x * STEP_TITLE_MARGIN_TOP_RATIO_HORIZONTAL).toInt()
            }
        }

        // Recording the rotation makes the early return above skip the next identical rotation.
        // Only the step-panel and correction-message params are reassigned; the title, message and
        // image params are changed in place.
        lastScreenRotation = screenRotation
        mTvCorrectMsg.layoutParams = layoutParamsCorrectMsg
        mVStep.layoutParams = layoutParams
    }

    private fun setViewsRotate(rotation: Float) {
        mVStep.rotation = rotation
        mRlLevel1.rotation = rotation
        mRlLevel2.rotation = rotation
        mRlLevel3.rotation = rotation
        mIvCorrect.rotation = rotation
        mTvCorrectMsg.rotation = rotation
    }

    /**
     * Cancelling first makes the fade start over from its beginning when rotation events arrive in
     * quick succession.
     */
    override fun onScreenRotate() {
        mViewAnimatorSet.cancel()
        mViewAnimatorSet.start()
    }

    override fun getGuideViewLayoutParams(): ViewGroup.MarginLayoutParams {
        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun setViewAlpha(alpha: Float) {
    }

    override fun show() {
        view.visibility = View.VISIBLE
    }

    override fun hide() {
        view.visibility = View.GONE
    }

    /**
     * Restores the overlay from mIsReadDemonstration without touching the step LiveData. Status 0
     * shows the guide dialog only if this holder hasn't shown it yet.
     */
    override fun reInit() {
        if (mIsReadDemonstration) {
            changeStatue(1)
        } else {
            changeStatue(0)
        }
    }

    /**
     * The level bar hides while recording, and the flag makes a stage success reset silently
     * instead of showing a toast.
     */
    override fun onRecordStart() {
        mVLevel.visibility = View.GONE
        mIsRecording = true
    }

    override fun onRecordEnd() {
        mVLevel.visibility = View.VISIBLE
        mIsRecording = false
    }

    /**
     * Duplicate values are dropped, so a second stage "b" is ignored. The hand-state key maps
     * too-close to -2, success to 1 and anything else to -3. Stage letters a to e map to 1 to 5,
     * "success" maps to 6 and other values to -1. Any other key also gives -1, the failure toast.
     */
    override fun onEffectStatusChange(key: String, value: String) {
        if (mEffectStatus == value) {
            return
        }
        val status = when {
            key == "Mix_HandState" -> {
                when (value.lowercase()) {
                    // 手离得太近
                    "istoobig" -> -2

                    "success" -> 1

                    // 位置偏离
                    else -> -3
                }
            }
            key == "Mix_DoctorStrangeStage" -> {
                mEffectStatus = value
                when (value.lowercase()) {
                    "a" -> 1
                    "b" -> 2
                    "c" -> 3
                    "d" -> 4
                    "e" -> 5
                    "success" -> 6
                    "fail" -> -1
                    else -> -1
                }
            }
            else -> -1
        }
        // changeStatue touches views, so it is deferred onto the view's message queue.
        view.post {
            changeStatue(status)
        }
    }

    override fun getViewLayoutId(): Int = R.layout.view_dr_strange_guide

    /**
     * Each level row calls switchLevel with its fixed level number.
     */
    override fun initViews(view: View) {
        mIvStepTitle = view.findViewById(R.id.iv_step_title)
        mIvStepMsg = view.findViewById(R.id.iv_step_msg)
        mIvStep = view.findViewById(R.id.iv_step)
        mVStep = view.findViewById(R.id.ll_dr_strange_step)
        mVLevel = view.findViewById(R.id.ll_dr_strange_level)

        mIvLevel1Select = view.findViewById(R.id.iv_level1_select)
        mIvLevel2Select = view.findViewById(R.id.iv_level2_select)
        mIvLevel3Select = view.findViewById(R.id.iv_level3_select)
        mIvLevel1Lock = view.findViewById(R.id.iv_level1_lock)
        mIvLevel2Lock = view.findViewById(R.id.iv_level2_lock)
        mIvLevel3Lock = view.findViewById(R.id.iv_level3_lock)

        mIvCorrect = view.findViewById(R.id.iv_dr_strange_correct)
        mTvCorrectMsg = view.findViewById(R.id.tv_dr_strange_correct_msg)
        mRlLevel1 = view.findViewById(R.id.rl_level1)
        mRlLevel2 = view.findViewById(R.id.rl_level2)
        mRlLevel3 = view.findViewById(R.id.rl_level3)
        mVCorrect = view.findViewById(R.id.v_dr_strange_correct)

        mRlLevel1.setOnClickListener { switchLevel(1) }
        mRlLevel2.setOnClickListener { switchLevel(2) }
        mRlLevel3.setOnClickListener { switchLevel(3) }
    }

    /**
     * Maps an integer status onto the overlay. It is also re-entered from toast callbacks and from
     * the step observer.
     */
    private fun changeStatue(status: Int) {
        // Progress for statuses 2 to 6 is reported as steps 1 to 5 of the current level. For
        // example, status 4 at level 2 calls practiceLevel(2, 3).
        if (2 <= status && 6 >= status && arLevel.value != null && arLevel.value!! in 0..3) {
            mViewModel?.practiceLevel(arLevel.value!!, status - 1)
            Timber.tag("DrStrangeGuideView").d("level: ${arLevel.value!!}, status: ${status - 1}")
        }

        when (status) {
            0 -> {
                // Status 0 hides every panel. The guide dialog needs a FragmentActivity for its
                // fragment manager.
                if (context is FragmentActivity && !isShowGuideDialogFragment) {
                    isShowGuideDialogFragment = true
                    CameraEffectGuideDialogFragment.show(context.supportFragmentManager)
                }
                mVStep.visibility = View.GONE
                mVLevel.visibility = View.GONE
                mVCorrect.visibility = View.GONE
            }

            1 -> {
                mVStep.visibility = View.VISIBLE
                mVStep.alpha = 1f
                mVLevel.visibility = View.VISIBLE
                mVCorrect.visibility = View.GONE

                // Index 0 holds the first step's title, message and animated icon; the icon is
                // loaded through Glide.
                mIvStepTitle.setImageResource(mStepTitleResArray[0])
                mIvStepMsg.setImageResource(mStepMsgResArray[0])
                GlideApp.with(context)
                    .load(mStepIcoResArray[0])
                    .into(mIvStep)
            }

            2, 3, 4, 5 -> {
                // While a result toast plays, its images stay in place and the step update is
                // dropped rather than queued.
                if (!mIsShowingToast) {
                    mIvStepTitle.setImageResource(mStepTitleResArray[status - 1])
                    mIvStepMsg.setImageResource(mStepMsgResArray[status - 1])
                    GlideApp.with(context)
                        .load(mStepIcoResArray[status - 1])
                        .into(mIvStep)
                }
            }

            // Status 6 completes the current level. Nothing happens if the max level is unknown, a
            // toast is playing, or the current level exceeds the max.
            6 -> {
                if (arLevel.value != null && !mIsShowingToast) {
                    mViewModel!!.maxLevel.value?.let {
                        val nextLevel = arLevel.value!!
                        if (nextLevel <= it) {
                            // Unlocks the next level. For example, finishing level 2 with max
                            // level 2 unlocks 3 and shows the level 3 success message.
                            mViewModel!!.unLockLevel(nextLevel + 1)
                            if (!mIsRecording) {
                                showToast(true, nextLevel + 1, LEVEL_SUCCESS_DURATION, object : ToastEndCallback {
                                    override fun onAnimationEnd(animation: Animator?) {
                                        // After the 2600 ms toast, this returns to step 1 by
                                        // calling changeStatue directly, without writing the step
                                        // LiveData.
                                        changeStatue(1)
                                    }
                                })
                            } else {
                                // While recording no toast is shown. After 2000 ms the step
                                // LiveData is set to 1, and its observer routes that to
                                // changeStatue(1).
                                view.postDelayed({
                                    mViewModel!!.step.value = 1
                                }, LEVEL_SUCCESS_DURATION)
                            }
                        }
                    }
                }
            }

            //位置偏离
            -3

            //手离得太近
            , -2
            -> {
                // Correction panels appear only after the demonstration is read and never over a
                // toast; they replace the step and level panels.
                if (!mIsShowingToast && mIsReadDemonstration) {
                    mVStep.visibility = View.GONE
                    mVLevel.visibility = View.GONE
                    mVCorrect.visibility = View.VISIBLE

                    if (status == -2) {
                        mTvCorrectMsg.setText(R.string.effects_dr_strange_correct_too_close)
                    } else if (status == -3) {
                        mTvCorrectMsg.setText(R.string.effects_dr_strange_correct_location)
                    }
                }
            }

            -1 -> {
                // The failure toast starts even while another toast is showing, and afterwards the
                // overlay returns to step 1.
                showToast(false, 0, STATUES_FAILURE_DURATION, object : ToastEndCallback {
                    override fun onAnimationEnd(animation: Animator?) {
                        changeStatue(1)
                    }
                })
            }
        }
    }

    /**
     * Asks the view model to read the demonstration flag and then to begin practice, in that
     * order.
     */
    override fun onGuideStart() {
        mViewModel!!.readDemonstration()
        mViewModel?.startPractice()
    }

    /**
     * Does nothing until maxLevel has a value. Unlocked levels below 3 are applied at once. Level
     * 3 also needs a share; otherwise a dialog explains the limit, and its OK only returns to step
     * 1 without changing the level. A locked level, such as 3 with max 2, shows an error toast.
     */
    internal fun switchLevel(level: Int) {
        mViewModel!!.maxLevel.value?.let {
            if (it >= level) {
                if (level >= 3 && !mIsShared) {
                    AlertDialog.Builder(context)
                        .setMessage(R.string.effects_dr_strange_level_3_limit)
                        .setPositiveButton(
                            android.R.string.ok
                        ) { dialog, _ ->
                            mViewModel!!.step.value = 1
                            dialog.dismiss()
                        }
                        .create()
                        .show()
                } else {
                    mViewModel!!.setLevel(level)
                    mViewModel!!.step.value = 1
                }
            } else {
                ToastCompat.show(context, R.string.effects_dr_strange_level_error, Toast.LENGTH_SHORT)
            }
        }
    }


    /**
     * Replaces the step panel's images with a result, then plays fade-in, a hold of
     * fadeOutDuration and fade-out in sequence. mIsShowingToast is true for the whole run.
     */
    private fun showToast(
        isSuccess: Boolean,
        successLevel: Int,
        fadeOutDuration: Long,
        toastEndCallback: ToastEndCallback?
    ) {
        if (isSuccess) {
            mIvStepTitle.setImageResource(R.drawable.ic_dr_strange_success_title)
            // Only levels 2 and 3 have a success message; any other successLevel leaves the
            // previous message image in place.
            if (successLevel == 2) {
                mIvStepMsg.setImageResource(R.drawable.ic_dr_strange_success_msg2)
            } else if (successLevel == 3) {
                mIvStepMsg.setImageResource(R.drawable.ic_dr_strange_success_msg3)
            }
            GlideApp.with(context)
                .load(R.drawable.dr_strange_success)
                .into(mIvStep)
        } else {
            mIvStepTitle.setImageResource(R.drawable.ic_dr_strange_fail_title)
            mIvStepMsg.setImageResource(R.drawable.ic_dr_strange_fail_msg)
            GlideApp.with(context)
                .load(R.drawable.dr_strange_fail)
                .into(mIvStep)
        }

        mVStep.visibility = View.VISIBLE

        AnimatorSet().apply {
            playSequentially(
                mToastFadeIn,
                ValueAnimator.ofFloat(ALPHA_MIN, ALPHA_MAX).setDuration(fadeOutDuration),
                mToastFadeOut
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator?) {
                    // The flag is cleared before the callback runs, so later step and correction
                    // updates are accepted again.
                    mIsShowingToast = false
                    toastEndCallback?.onAnimationEnd(animation)
                }

                override fun onAnimationStart(animation: Animator?) {
                    mIsShowingToast = true
                }

                override fun onAnimationCancel(animation: Animator?) = Unit

                override fun onAnimationRepeat(animation: Animator?) = Unit
            })
        }.start()
    }

    /**
     * Lets showToast callers run follow-up work once the whole toast sequence has ended.
     */
    private interface ToastEndCallback {
        fun onAnimationEnd(animation: Animator?)
    }

}

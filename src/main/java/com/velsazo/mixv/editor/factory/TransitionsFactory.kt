/*
 * Turns a transition type code and a transition index into a TransitionEffectInfo, with one
 * builder per known code that all funnel into createTransition.
 */
package com.velsazo.mixv.editor.factory

import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.entities.TransitionEntity
import com.renvozo.library.editor.mixv.transitioneffect.TransitionEffectInfo

class TransitionsFactory {

    companion object {
        /**
         * Codes 4001 to 4004 select their builders; any other value, including 0, falls through to
         * the none transition, so an unknown code never throws.
         */
        fun create(type: Int, transitionIndex: Int): TransitionEffectInfo = when (type) {
            4001 -> createOverlapTransition(transitionIndex)
            4002 -> createGaussTransition(transitionIndex)
            4003 -> createBlackTransition(transitionIndex)
            4004 -> createWhiteTransition(transitionIndex)
            else -> createNoneTransition(transitionIndex)
        }


        /**
         * Uses type 0, the same code createNoneTransition stamps on its info.
         */
        fun createNoneTransitionEntity(): TransitionEntity =
            TransitionEntity(0, R.drawable.ic_no_transition_white_24dp, "无")
        fun createNoneTransition(transitionIndex: Int = 0): TransitionEffectInfo = createTransition(0, transitionIndex)
        fun createWhiteTransition(transitionIndex: Int = 0): TransitionEffectInfo = createTransition(4004, transitionIndex, "assets/transitions/transition_white.png")
        fun createBlackTransition(transitionIndex: Int = 0): TransitionEffectInfo = createTransition(4003, transitionIndex)
        fun createGaussTransition(transitionIndex: Int = 0): TransitionEffectInfo = createTransition(4002, transitionIndex)
        fun createOverlapTransition(transitionIndex: Int = 0): TransitionEffectInfo = createTransition(4001, transitionIndex)

        /**
         * materialPaths is assigned only when at least one path is passed, which among these
         * builders happens only for the white transition; the others keep TransitionEffectInfo's
         * own default value.
         */
        private fun createTransition(type: Int, trasnitionIndex: Int, vararg materialPaths: String): TransitionEffectInfo {
            return TransitionEffectInfo().apply {
                transitionType = type
                transitionIndex = trasnitionIndex
                if (materialPaths.isNotEmpty()) this.materialPaths = materialPaths.toList()
            }
        }
    }

}

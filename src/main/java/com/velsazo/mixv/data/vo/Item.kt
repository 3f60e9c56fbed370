/*
 * Holds either a clip or a transition, and type records which constructor ran.
 */
package com.velsazo.mixv.data.vo

/**
 * item是一个片段（clip）或一个转场（transition)
 */
class Item {
    val type: Item.Type

    constructor(clip: Clip) {
        type = Type.CLIP
        this.clip = clip
    }

    constructor(transition: Transition) {
        type = Type.TRANSITION
        this.transition = transition
    }

    /**
     * Reading whichever property does not match type throws UninitializedPropertyAccessException.
     */
    lateinit var clip: Clip
    lateinit var transition: Transition

    enum class Type {
        CLIP,
        TRANSITION
    }


}

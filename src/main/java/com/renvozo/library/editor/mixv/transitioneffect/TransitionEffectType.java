/*
 * Integer transition type IDs, meant for TransitionEffectInfo's type value. Zero means no
 * transition. The other values fall into three ranges by prefix: 4001–4004, 6001–6002 and
 * 7001–7002.
 */
package com.renvozo.library.editor.mixv.transitioneffect;

public class TransitionEffectType {
    public final static int TRANSITION_FILTER_NONE = 0;
    public final static int TRANSITION_FILTER_OVERLAP = 4001;
    public final static int TRANSITION_FILTER_GAUSSIANBLUR = 4002;
    public final static int TRANSITION_FILTER_BLACK = 4003;
    public final static int TRANSITION_FILTER_WHITE = 4004;
    public final static int TRANSITION_FILTER_TITLE_ALPHA_IN = 6001;
    public final static int TRANSITION_FILTER_TITLE_WHITE = 6002;
    public final static int TRANSITION_FILTER_TAIL_ALPHA_OUT = 7001;
    public final static int TRANSITION_FILTER_TAIL_WHITE = 7002;

}

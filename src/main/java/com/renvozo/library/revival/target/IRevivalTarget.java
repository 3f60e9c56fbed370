/*
 * Contract for an ad-showing target bound to one agent type: three setters install the default UI
 * callback, the click callback and the web view opener, each returning an IRevivalTarget of the
 * same AGENT so calls can be chained.
 */
package com.renvozo.library.revival.target;

import com.renvozo.library.revival.agent.IBaseAgent;
import com.renvozo.library.revival.callback.MtaClickCallback;
import com.renvozo.library.revival.callback.MtaOpenWebViewActivityListener;
import com.renvozo.library.revival.callback.MtaRevivalCallback;

/**
 * Something that shows revival ads and reports them through these callbacks.
 */
public interface IRevivalTarget<AGENT extends IBaseAgent> {
    IRevivalTarget<AGENT> setDefaultUICallback(MtaRevivalCallback callback);

    IRevivalTarget<AGENT> setClickCallback(MtaClickCallback callback);

    IRevivalTarget<AGENT> setOpenWebViewActivityListener(MtaOpenWebViewActivityListener listener);
}

/*
 * Common contract for agents bound to a revival target: refresh content by space ID, and release.
 */
package com.renvozo.library.revival.agent;

import com.renvozo.library.revival.target.IRevivalTarget;
import com.renvozo.library.revival.util.RevivalAPI;

public interface IBaseAgent<TARGET extends IRevivalTarget> {
    @RevivalAPI
    void release();

    @RevivalAPI
    void refresh(String spaceId);
}

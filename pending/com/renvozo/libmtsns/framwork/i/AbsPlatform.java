/*
 * Adds a share pipeline to Platform. doActionOnAuthorized accepts only AbsShareParams and lets
 * them adjust themselves with performCompatible. It then checks the target app and then the
 * params, and hands valid requests to the subclass's doShareAction. Failures are reported either
 * as a Toast or as a listener status, depending on each request's autoToastError flag.
 * Login-related methods are empty defaults, and AbsShareParams.Builder fills in one params object
 * for fluent setup.
 */
package com.renvozo.libmtsns.framwork.i;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvozo.libmtsns.framwork.model.ResultMsg;

/**
 * 对 {@link Platform} 在分享层面的再一次抽象
 */
@SuppressWarnings("unused")
public abstract class AbsPlatform extends Platform {

    /**
     * String resource shown when the target app check fails and the request supplies no text of
     * its own.
     */
    protected final int mUnInstallMessageRes;

    protected AbsPlatform(Activity context, @StringRes int unInstallMessageRes) {
        super(context);

        mUnInstallMessageRes = unInstallMessageRes;
    }

    /**
     * 目标应用检查未通过时，Toast 提示或回调错误
     *
     * @param context 用于获取提示语
     * @param params 分享需要的参数
     */
    protected void dispatchCheckInstallFailed(Context context, @NonNull AbsShareParams params) {
        if (TextUtils.isEmpty(params.unInstalledShowText)) {
            // Writes the resource text into the request, so the same params object keeps that text
            // for any later failure.
            params.unInstalledShowText = context.getString(mUnInstallMessageRes);
        }
        // Toast and callback are exclusive: with autoToastError true, which is the default, no
        // -1006 status reaches any listener.
        if (params.autoToastError) {
            Toast.makeText(context, params.unInstalledShowText, Toast.LENGTH_SHORT).show();
        } else {
            callbackStatusOnUI(params.getAction()
                    , new ResultMsg(-1006, params.unInstalledShowText)
                    , params.lPlatformActionListener);
        }
    }

    /**
     * 根据参数进行相关的动作
     *
     * @param params 分享需要的参数
     */
    @Override
    protected void doActionOnAuthorized(@NonNull ShareParams params) {
        // Params of any other ShareParams type are dropped with no callback.
        if (!(params instanceof AbsShareParams)) {
            return;
        }
        AbsShareParams actualParams = (AbsShareParams) params;

        // Runs before the checks so that the adjusted values are what gets validated.
        actualParams.performCompatible();

        final Activity activity = getContext();
        if (activity == null) {
            return;
        }

        // A missing target app is reported before invalid params, and only requests passing both
        // checks reach doShareAction.
        if (!checkTargetAppState(activity)) {
            dispatchCheckInstallFailed(activity, actualParams);
        } else if (!checkParams(actualParams)) {
            dispatchCheckParamsFailed(actualParams);
        } else {
            doShareAction(actualParams);
        }
    }

    /**
     * 真正的分享动作
     *
     * @param params 分享所需要的参数
     */
    protected abstract void doShareAction(@NonNull AbsShareParams params);

    /**
     * 检查参数是否与平台相符
     * {@link AbsShareParams#checkParams()}
     *
     * @param params 需要被检查的参数
     *
     * @return true 表示通过检查，false 表示未通过
     */
    protected boolean checkParams(AbsShareParams params) {
        return params.checkParams();
    }

    /**
     * 参数检查未通过时回调错误
     *
     * @param params 分享需要的参数
     */
    protected void dispatchCheckParamsFailed(@NonNull AbsShareParams params) {
        final Activity activity = getContext();
        if (activity == null) {
            return;
        }

        // Reports code -1004 to the request's own listener, falling back to the instance listener.
        callbackStatusOnUI(params.getAction()
                , ResultMsg.getMsg(activity, -1004)
                , params.lPlatformActionListener);
    }

    /**
     * 检查当前平台所要依赖的应用状态
     *
     * @param context
     * @return 返回 true 表示通过检测
     */
    protected boolean checkTargetAppState(Context context) {
        // Always passes here; IntentPlatform adds an installed-package check on top.
        return true;
    }

    @Override
    protected ResultMsg getErrorInfoByCode(int code) {
        return null;
    }

    /**
     * Base Not do
     */
    @Override
    public boolean isAuthorized() {
        // Returns false, so Platform.doAction reaches doActionOnAuthorized only for params whose
        // isNeedLogin is false, unless a subclass overrides this.
        return false;
    }

    @Override
    protected void realAuthorize(OnAuthorizeListener listener) {
    }

    /**
     * Base Not do
     */
    @Override
    public void logout() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //not implement method
    }

    @Override
    public void cancel(int action) {
        //not implement method
    }

    /**
     * 分享需要的基础参数
     */
    public static abstract class AbsShareParams<TParams extends AbsShareParams
            , TBuilder extends AbsShareParams.Builder> extends Platform.ShareParams {

        protected boolean autoToastError = true;
        /**
         * When null or empty, it is filled from mUnInstallMessageRes at failure time.
         */
        protected String unInstalledShowText;

        public AbsShareParams() {
            super();
        }

        /**
         * 用于兼容api差异的规则
         */
        protected void performCompatible() {

        }

        /**
         * 用于检查参数
         *
         * @return 返回为 true 时，表示通过检测
         */
        protected abstract boolean checkParams();

        /**
         * 重新构建 builder，主要用于在外部对 {@link ShareParams} 进行变更
         *
         * @return 重新构造 builder
         */
        public abstract Builder<TParams, TBuilder> reBuilder();

        /**
         * Each setter writes straight into the wrapped params, and build returns the very object
         * the builder was given.
         */
        public static abstract class Builder<TParams extends AbsShareParams, TBuilder extends Builder> {
            protected TParams params;

            protected Builder(TParams params) {
                this.params = params;
            }

            /**
             * 设置是否自动 Toast
             */
            public TBuilder setAutoToastError(boolean autoToastError) {
                params.autoToastError = autoToastError;
                // Unchecked cast; it holds only when the subclass declares itself as TBuilder,
                // which keeps chained calls typed to the concrete builder.
                return (TBuilder) this;
            }

            /**
             * 设置当未安装应用时候的提示语
             */
            public TBuilder setUnInstalledShowText(String unInstalledShowText) {
                params.unInstalledShowText = unInstalledShowText;
                return (TBuilder) this;
            }

            public TParams build() {
                return params;
            }
        }
    }
}

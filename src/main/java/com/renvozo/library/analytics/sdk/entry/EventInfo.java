/*
 * Holds one analytics event as a set of read-only values that can only be made through the nested
 * Builder. The Builder gathers the id, type, source, time, duration and device info directly.
 * Params come in one of two ways: as a ready string through setParams, or as key/value pairs
 * gathered by the addParams overloads into a JSON object. build() turns that object into text only
 * when no params string was set.
 */
package com.renvozo.library.analytics.sdk.entry;

import android.content.ContentValues;
import android.text.TextUtils;

import com.renvozo.library.analytics.sdk.observer.param.EventParam;
import com.renvozo.library.analytics.sdk.utils.JsonUtil;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class EventInfo {

    private final String mEventId;

    private final int mEventType;

    private final int mEventSource;

    private final long mTime;

    private final long mDuration;

    /**
     * Params as a single string; when built from addParams pairs it is the JSON text of the
     * collected object.
     */
    private final String mParams;

    private final String mDeviceInfo;

    private EventInfo(String eventId, int eventType, int eventSource, long time,
                      long duration, String params, String deviceInfo) {
        this.mEventId = eventId;
        this.mEventType = eventType;
        this.mEventSource = eventSource;
        this.mTime = time;
        this.mDuration = duration;
        this.mParams = params;
        this.mDeviceInfo = deviceInfo;
    }

    public String getEventId() {
        return mEventId;
    }

    public int getEventType() {
        return mEventType;
    }

    public int getEventSource() {
        return mEventSource;
    }

    public long getTime() {
        return mTime;
    }

    public long getDuration() {
        return mDuration;
    }

    public String getParams() {
        return mParams;
    }

    public String getDeviceInfo() {
        return mDeviceInfo;
    }

    public static final class Builder {
        private String mEventId;
        private int mEventType;
        private int mEventSource;
        private long mTime;
        private long mDuration;
        private String mParams;
        private String mDeviceInfo;

        /**
         * Created lazily by the first addParams(key, value) call and left null if no pair is ever
         * added, in which case build() keeps mParams exactly as set.
         */
        private JsonUtil.JsonIgnoreErrorWrapper mParamsWrapper;

        public Builder setEventId(String eventId) {
            this.mEventId = eventId;
            return this;
        }

        public Builder setEventType(int eventType) {
            this.mEventType = eventType;
            return this;
        }

        public Builder setEventSource(int eventSource) {
            this.mEventSource = eventSource;
            return this;
        }

        public Builder setTime(long time) {
            this.mTime = time;
            return this;
        }

        public Builder setDuration(long duration) {
            this.mDuration = duration;
            return this;
        }

        public Builder setParams(String params) {
            this.mParams = params;
            return this;
        }

        public Builder setDeviceInfo(String deviceInfo) {
            this.mDeviceInfo = deviceInfo;
            return this;
        }

        /**
         * All pair additions funnel through here; unlike the two overloads below, this one does no
         * empty check of its own.
         */
        public Builder addParams(String key, String value) {
            if (mParamsWrapper == null) {
                mParamsWrapper = JsonUtil.with(new JSONObject());
            }
            mParamsWrapper.put(key, value);
            return this;
        }

        /**
         * Skips null entries and entries with an empty key or value, so {("a","1"), null,
         * ("b","")} adds only "a".
         */
        public Builder addParams(EventParam.Param[] params) {
            if (params == null || params.length == 0) {
                return this;
            }
            for (EventParam.Param param : params) {
                if (param == null || TextUtils.isEmpty(param.mKey) || TextUtils.isEmpty(param.mValue)) {
                    continue;
                }
                addParams(param.mKey, param.mValue);
            }
            return this;
        }

        public Builder addParams(ContentValues values) {
            if (values == null || values.size() == 0) {
                return this;
            }
            Set<Map.Entry<String, Object>> valueSet = values.valueSet();
            for (Map.Entry<String, Object> entry : valueSet) {
                String key = entry.getKey();
                // Non-string values are turned into text with toString, so an Integer 5 is stored
                // as "5"; a null value gives null and is skipped by the check below.
                String value = entry.getValue() == null ? null : entry.getValue().toString();
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue;
                }
                addParams(key, value);
            }
            return this;
        }

        public EventInfo build() {
            // An explicitly set params string wins: after setParams("{}") any pairs from addParams
            // are dropped, because "{}" is not empty.
            if (TextUtils.isEmpty(mParams) && mParamsWrapper != null) {
                mParams = mParamsWrapper.get().toString();
            }
            return new EventInfo(mEventId, mEventType,
                                 mEventSource, mTime, mDuration, mParams, mDeviceInfo);
        }
    }

    @Override
    public String toString() {
        return "EventInfo [eventId=" + mEventId + ", eventType=" + mEventType + ", eventSource="
                + mEventSource + ", time=" + mTime
                + ", duration=" + mDuration + ", params=" + mParams + ", deviceInfo=" + mDeviceInfo
                + "]";
    }
}

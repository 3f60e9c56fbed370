/*
 * Decides whether the device should be treated as inside the GDPR region, using interchangeable
 * PolicyProvider strategies. LOCATION_POLICY checks the default locale's country against
 * gGDPRCountries. SIM_OPERATOR_POLICY takes the first three digits of the SIM operator code as the
 * MCC and checks it against gGDPRMCCs, reporting UNAVAILABLE when no SIM is ready or no code can
 * be parsed. The combined default uses a definite SIM answer and otherwise falls back to the
 * locale. isInGDPR delegates to the provider set through setPolicyProvider, or to the default
 * while none is set; both lists are public non-final statics, so assigning a new list changes
 * later checks.
 */
package com.renvozo.library.gdprsdk;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * GDPR(General Data Protection Regulation) 区域判断。
 * <p>
 * 本类提供一个大致的判断是否在GDPR区域的实现，如GDPR的在更新，本类相关方法、字段可能已不适用。
 */
public class GDPRManager {
    /**
     * Null selects DEFAULT_POLICY inside isInGDPR.
     */
    private static PolicyProvider gPolicyProvider = null;

    /**
     * 国家列表，可动态更新。
     */
    public static List<String> gGDPRCountries = Arrays.asList(
            "AT",   //奥地利
            "IT",   //意大利
            "BE",   //比利时
            "BG",   //保加利亚
            "LV",   //拉脱维亚
            "LT",   //立陶宛
            "HR",   //克罗地亚
            "LU",   //卢森堡
            "CY",   //塞浦路斯
            "MT",   //马耳他
            "CZ",   //捷克
            "CS",
            "NL",   //荷兰
            "DK",   //丹麦
            "PL",   //波兰
            "EE",   //爱沙尼亚
            "PT",   //葡萄牙
            "FI",   //芬兰
            "SF",
            "RO",   //罗马尼亚
            "SK",   //斯洛伐克
            "FR",   //法国
            "DE",   //德国
            "SI",   //斯洛文尼亚
            "GR",   //希腊
            "ES",   //西班牙
            "HU",   //匈牙利
            "SE",   //瑞典
            "IE",   //爱尔兰
            "GB",   //英国
            "GF"    //法属圭亚那
    );

    /**
     * 手机卡MCC列表，可动态更新。
     * MCC(Mobile Country Code),即移动国家代码，取自Sim卡运营商代码的前三位。
     */
    public static List<Integer> gGDPRMCCs = Arrays.asList(232,222,206,284,247,246,219,270,280,278,230,204,238,260,248,268,244,226,231,208,340,647,547,546,308,262,293,202,214,216,240,272,234,235,365,995,348,346,750,266,354
            );

    /**
     * 基于地理位置的GDPR区域判断。
     */
    public static final PolicyProvider LOCATION_POLICY = new PolicyProvider() {
        @Override
        public boolean isInGDPR(Context context) {
            Locale locale;
            // On API 24 and later the user's first preferred locale is used. A locale such as
            // de_DE gives country "DE", which matches; a locale without a region gives "" and
            // never matches.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }

            return gGDPRCountries.contains(locale.getCountry());
        }
    };

    /**
     * 基于运营商的GDPR区域判断。
     */
    public static final PolicyProviderEx SIM_OPERATOR_POLICY = new PolicyProviderEx() {
        @Override
        public GDPR_STATE getGDPRState(Context context) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only a SIM in READY state is consulted; no telephony service, or an absent or locked
            // SIM, yields UNAVAILABLE so that a caller can fall back.
            if(telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                String code = telephonyManager.getSimOperator();
                // The operator string begins with the three-digit MCC; for example, "12345" gives
                // MCC 123.
                if(code == null || code.length() < 3) {
                    return GDPR_STATE.UNAVAILABLE;
                }

                // A parse failure leaves MCC at 0, which the check below turns into UNAVAILABLE,
                // the same as a "000" prefix.
                int MCC = 0;
                try {
                    MCC = Integer.parseInt(code.substring(0, 3));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(MCC < 1) {
                    return GDPR_STATE.UNAVAILABLE;
                }

                // The list holds Integer, so contains autoboxes MCC and compares by value.
                return gGDPRMCCs.contains(MCC) ? GDPR_STATE.IN_GDPR : GDPR_STATE.NOT_IN_GDPR;
            }

            return GDPR_STATE.UNAVAILABLE;
        }

        @Override
        public boolean isInGDPR(Context context) {
            GDPR_STATE state = getGDPRState(context);
            // True only for IN_GDPR.
            return state != GDPR_STATE.UNAVAILABLE && state != GDPR_STATE.NOT_IN_GDPR;
        }
    };

    /**
     * 优先判断Sim卡运营商信息，如果不可用则检查地理位置。
     */
    public static final PolicyProvider SIMCARD_THEN_LOCATION_POLICY = new PolicyProvider() {
        @Override
        public boolean isInGDPR(Context context) {
            // A definite SIM answer wins even when it is NOT_IN_GDPR; the locale is only checked
            // when the SIM result is UNAVAILABLE.
            GDPR_STATE state = SIM_OPERATOR_POLICY.getGDPRState(context);
            if(state != GDPR_STATE.UNAVAILABLE) {
                return state == GDPR_STATE.IN_GDPR;
            }

            return LOCATION_POLICY.isInGDPR(context);
        }
    };

    /**
     * 默认的GDPR区域判断实现。
     */
    public static final PolicyProvider DEFAULT_POLICY = SIMCARD_THEN_LOCATION_POLICY;

    /**
     * 设置采用何种方案判断GDPR区域。
     */
    public static void setPolicyProvider(PolicyProvider provider) {
        // Passing null restores DEFAULT_POLICY.
        gPolicyProvider = provider;
    }

    public static boolean isInGDPR(Context context) {
        // Read once into a local so that the null check and the call use the same provider, even
        // if setPolicyProvider runs in between.
        PolicyProvider provider = gPolicyProvider;
        if(provider == null) {
            return DEFAULT_POLICY.isInGDPR(context);
        }

        return provider.isInGDPR(context);
    }

    public interface PolicyProvider {
        public boolean isInGDPR(Context context);
    }

    /**
     * Adds a three-way answer so that combined policies can tell "no data" apart from "not in
     * GDPR".
     */
    public interface PolicyProviderEx extends PolicyProvider {
        public GDPR_STATE getGDPRState(Context context);
    }

    public static enum GDPR_STATE {
        UNAVAILABLE,    //无法判断，应当通过默认逻辑进行判断
        NOT_IN_GDPR,    //含判断结果为非GDPR区域
        IN_GDPR;        //含判断结果为GDPR区域
    }
}

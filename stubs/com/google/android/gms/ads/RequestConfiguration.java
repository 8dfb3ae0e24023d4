// Stand-in for the Google Mobile Ads request configuration (see MobileAds); a tag never set is -1.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Only test device ids and the two tags are kept, unlike the SDK's configuration, which also
 * carries a maximum ad content rating.
 */
public final class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE = 0;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE = 1;

    public final List<String> testDeviceIds;
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;

    private RequestConfiguration(Builder builder) {
        testDeviceIds = builder.m_testDeviceIds;
        tagForChildDirectedTreatment = builder.m_childDirected;
        tagForUnderAgeOfConsent = builder.m_underAge;
    }

    public Builder toBuilder() {
        return new Builder().setTestDeviceIds(testDeviceIds)
                .setTagForChildDirectedTreatment(tagForChildDirectedTreatment)
                .setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent);
    }

    public static final class Builder {
        private List<String> m_testDeviceIds = new ArrayList<>();
        private int m_childDirected = -1;
        private int m_underAge = -1;

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            m_testDeviceIds = new ArrayList<>(testDeviceIds);
            return this;
        }

        public Builder setTagForChildDirectedTreatment(int tag) {
            m_childDirected = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            m_underAge = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}

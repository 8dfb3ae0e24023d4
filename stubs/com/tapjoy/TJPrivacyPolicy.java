// Stand-in for Tapjoy's privacy policy (see Tapjoy): keeps each setting for a run to read back
// (null: never set).
package com.tapjoy;

public final class TJPrivacyPolicy {
    public TJStatus belowConsentAge;
    public TJStatus subjectToGDPR;
    public TJStatus userConsent;
    public String usPrivacy;

    public void setBelowConsentAge(TJStatus status) {
        belowConsentAge = status;
    }

    public void setSubjectToGDPR(TJStatus status) {
        subjectToGDPR = status;
    }

    public void setUserConsent(TJStatus status) {
        userConsent = status;
    }

    public void setUSPrivacy(String privacy) {
        usPrivacy = privacy;
    }
}

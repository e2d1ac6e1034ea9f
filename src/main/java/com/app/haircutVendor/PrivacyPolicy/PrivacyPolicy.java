package com.app.haircutVendor.PrivacyPolicy;

import com.app.haircutVendor.TermsAndCondition.TermsAndConditionActivity;

/** The web page of the "url" extra, with the back arrow to Home. */
public class PrivacyPolicy extends TermsAndConditionActivity {
}

package com.app.haircutVendor.aboutUs;

import com.app.haircutVendor.TermsAndCondition.TermsAndConditionActivity;

/** The web page of the "url" extra, with the back arrow to Home. */
public class AboutUsActivity extends TermsAndConditionActivity {
}
